/*
 * Assembles the trade-detail store by handing its injected dependencies to two middlewares, the
 * reducer and one observer. The label helper goes only to the reducer. The tick subscribe and
 * unsubscribe use cases go only to the ticks middleware, and all the remaining dependencies go to
 * the main trade-detail middleware.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailTicksMiddleware
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailObserver
import app.data.analytics.DefaultPreference
import app.preferences.LocalePreferences
import app.positions.format.InstrumentHelper
import app.userdata.GetUserUseCase
import actionbuttons.ActionButtonsHelper
import analytics.AnalyticsUseCase
import datetime.DateTimeHelper
import he.GetActiveCachedAccountUseCase
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import ticks.SubscribeOnTicksUseCase
import ticks.UnsubscribeOnTicksUseCase

/**
 * The class is open to subclassing. Its constructor parameters are not kept as properties; they
 * are used only inside init.
 */
open class TradeDetailStore(
    getUserDataUseCase: GetUserUseCase,
    defaultPreference: DefaultPreference,
    labelHelper: LabelHelper,
    localeHelper: LocalePreferences,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    instrumentHelper: InstrumentHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    tradeDetailObserver: TradeDetailObserver,
    sendAnalyticsEvent: AnalyticsUseCase,
    actionButtonsHelper: ActionButtonsHelper,
    dateTimeHelper: DateTimeHelper,
    subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    unsubscribeOnTicksUseCase: UnsubscribeOnTicksUseCase
) : Store<TradeDetailState, TradeDetailAction, TradeDetailNews>() {

    init {
        // Both middlewares are created here, so each store instance gets its own pair, with the
        // main middleware listed before the ticks one.
        middlewares = listOf(
            TradeDetailMiddleware(
                getUserDataUseCase,
                defaultPreference,
                localeHelper,
                getActiveCachedAccountUseCase,
                instrumentHelper,
                getWebViewHostUseCase,
                sendAnalyticsEvent,
                actionButtonsHelper,
                dateTimeHelper
            ),
            TradeDetailTicksMiddleware(subscribeOnTicksUseCase, unsubscribeOnTicksUseCase)
        )
        // The reducer needs only the label helper, since its branches resolve titles and error
        // text from labels.
        reducer = TradeDetailReducer(labelHelper)
        // A single observer is registered, wrapped in a list.
        observer = listOf(tradeDetailObserver)
    }
}

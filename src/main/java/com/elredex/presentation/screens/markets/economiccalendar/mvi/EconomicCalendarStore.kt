/*
 * Builds the economic calendar Store by giving its constructor dependencies to three middlewares
 * and a reducer. The constructor parameters are used only inside init and are not kept as
 * properties. Some dependencies go to more than one part. For example, context goes to every
 * middleware, and labelHelper goes to two middlewares and the reducer.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarCachedMiddleware
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarEventsMiddleware
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarMiddleware
import delay.DelayUseCase
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import markets.MarketsHelper
import usecase.GetCachedEconomicCalendarEventsUseCase
import usecase.GetEconomicCalendarEventsUseCase as GetEconomicCalendarEventUseCase
import app.repository.RepositoryBinding as GetMoreEconomicCalendarEventsForFilterUseCase
import app.repository.RepositoryCarrier as GetMoreEconomicCalendarEventsUseCase
import app.data.analytics.DefaultPreference

/**
 * The two GetMore parameter types are import aliases defined above, and only
 * EconomicCalendarMiddleware receives them.
 */
open class EconomicCalendarStore(
    context: Context,
    labelHelper: LabelHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    marketsHelper: MarketsHelper,
    getEconomicCalendarEventsUseCase: GetEconomicCalendarEventUseCase,
    getCachedEconomicCalendarEventsUseCase: GetCachedEconomicCalendarEventsUseCase,
    delayUseCase: DelayUseCase,
    getMoreEconomicCalendarEventsUseCase: GetMoreEconomicCalendarEventsUseCase,
    getMoreEconomicCalendarForFilterEventsUseCase: GetMoreEconomicCalendarEventsForFilterUseCase,
    defaultPreference: DefaultPreference
) : Store<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews>() {

    init {
        // Sets the inherited middleware list. getEconomicCalendarEventsUseCase and marketsHelper
        // go to both the first and third middleware. defaultPreference goes only to the first two,
        // and delayUseCase and the cached-events use case each reach just one middleware.
        middlewares = listOf(
            EconomicCalendarMiddleware(
                context = context,
                labelHelper = labelHelper,
                getWebViewHostUseCase = getWebViewHostUseCase,
                marketsHelper = marketsHelper,
                getEconomicCalendarEventsUseCase = getEconomicCalendarEventsUseCase,
                getMoreEconomicCalendarEventsUseCase = getMoreEconomicCalendarEventsUseCase,
                getMoreEconomicCalendarForFilterEventsUseCase = getMoreEconomicCalendarForFilterEventsUseCase,
                defaultPreference = defaultPreference
            ),
            EconomicCalendarCachedMiddleware(
                context = context,
                getCachedEconomicCalendarEventsUseCase = getCachedEconomicCalendarEventsUseCase,
                defaultPreference = defaultPreference
            ),
            EconomicCalendarEventsMiddleware(
                context = context,
                labelHelper = labelHelper,
                delayUseCase = delayUseCase,
                marketsHelper = marketsHelper,
                getEconomicCalendarEventsUseCase = getEconomicCalendarEventsUseCase
            )
        )
        // Gets the same LabelHelper instance as the middlewares.
        reducer = EconomicCalendarReducer(labelHelper = labelHelper)
    }
}

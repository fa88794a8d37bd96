/*
 * Builds the account screen's store by wiring injected dependencies into four middlewares, one
 * reducer and three observers over AccountState, AccountAction and AccountNews. All wiring happens
 * in the init block, so each instance has its middlewares, reducer and observers set by the end of
 * construction. The constructor keeps none of its parameters as properties; each one only flows
 * into the collaborators set up here. Several dependencies are shared: labelHelper, localeHelper
 * and getMt5TradeUrlUseCase each reach more than one middleware.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountmain.middleware.AccountMiddleware
import com.elredex.presentation.screens.account.accountmain.middleware.AccountPositionsListAndStubMiddleware
import com.elredex.presentation.screens.account.accountmain.middleware.AccountPositionsTabsMiddleware
import com.elredex.presentation.screens.account.accountmain.middleware.AccountUpdateUserMiddleware
import com.elredex.presentation.screens.account.accountmain.observer.AccountMainObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountSocketObserver
import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver
import accounts.GetActiveAccountUseCase
import he.GetActiveCachedAccountUseCase
import instruments.GetInstrumentsForSelectedAccountUseCase
import accounts.UpdateAccountDataUseCase
import analytics.AnalyticsUseCase
import datetime.DateTimeHelper
import app.preferences.LocalePreferences
import config.GetMt5TradeUrlUseCase
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import app.positions.format.InstrumentHelper
import app.holder.RepositoryContainer
import app.holder.RepositoryHolder
import app.data.analytics.DefaultPreference
import app.userdata.GetUserUseCase
import userupdate.UpdateUserDataUseCase

/**
 * The types behind some parameter names differ from what the names suggest: getClosedOrdersUseCase
 * is a RepositoryHolder, getMoreClosedOrdersUseCase a RepositoryContainer and positionsFlowHelper
 * an InstrumentHelper, and all three go only to AccountPositionsListAndStubMiddleware.
 */
class AccountStore(
    context: Context,
    labelHelper: LabelHelper,
    localeHelper: LocalePreferences,
    getActiveAccountUseCase: GetActiveAccountUseCase,
    getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    defaultPreference: DefaultPreference,
    userObserver: UserBannerObserver,
    sendAnalyticsEvent: AnalyticsUseCase,
    updateUserDataUseCase: UpdateUserDataUseCase,
    accountSocketObserver: AccountSocketObserver,
    accountMainObserver: AccountMainObserver,
    updateAccountDataUseCase: UpdateAccountDataUseCase,
    getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    getClosedOrdersUseCase: RepositoryHolder,
    getMoreClosedOrdersUseCase: RepositoryContainer,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    positionsFlowHelper: InstrumentHelper,
    dateTimeHelper: DateTimeHelper,
    getUserDataUseCase: GetUserUseCase,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase
) : Store<AccountState, AccountAction, AccountNews>() {
    init {
        // Each middleware gets only the dependencies it uses: context reaches three of the four,
        // sendAnalyticsEvent two, and AccountPositionsTabsMiddleware takes no context at all.
        setMiddlewares(
            listOf(
                AccountMiddleware(
                    context, labelHelper, getActiveAccountUseCase,
                    getMt5TradeUrlUseCase, localeHelper, sendAnalyticsEvent,
                    updateAccountDataUseCase, getUserDataUseCase, getActiveCachedAccountUseCase
                ),
                AccountPositionsListAndStubMiddleware(
                    context, labelHelper, defaultPreference,
                    getMt5TradeUrlUseCase, localeHelper,
                    getInstrumentsForSelectedAccountUseCase,
                    getClosedOrdersUseCase, getMoreClosedOrdersUseCase,
                    getWebViewHostUseCase, positionsFlowHelper,
                    sendAnalyticsEvent, dateTimeHelper
                ),
                AccountPositionsTabsMiddleware(
                    labelHelper, getMt5TradeUrlUseCase, localeHelper
                ),
                AccountUpdateUserMiddleware(
                    context, updateUserDataUseCase
                )
            )
        )

        // Of all injected dependencies, the reducer receives labelHelper alone.
        setReducer(AccountReducer(labelHelper))

        // Unlike the middlewares and reducer, the three observers are not built here; they arrive
        // ready-made through the constructor and are registered together as one list.
        setObserver(
            listOf(
                userObserver,
                accountSocketObserver,
                accountMainObserver
            )
        )
    }
}

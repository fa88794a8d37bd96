/*
 * Assembles the trade screen store from injected dependencies. The constructor parameters are only
 * handed on, inside init, to four middlewares, the reducer and two observers. TradeMiddleware
 * receives most of the use cases. The prices history and account cache middlewares each get their
 * own, and the account card middleware gets none. All registration happens during construction,
 * before any caller can reach the instance.
 */
package com.elredex.presentation.screens.trade.main.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.main.middleware.TradeAccountCacheMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradeAccountCardMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradeMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradePricesHistoryMiddleware
import com.elredex.presentation.screens.trade.main.observer.TradeAccountObserver
import com.elredex.presentation.screens.trade.main.observer.TradeSocketObserver
import he.GetActiveCachedAccountUseCase
import instruments.GetInstrumentsForSelectedAccountUseCase
import accounts.SetActiveAccountUseCase
import prices.GetPricesHistoryUseCase
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import categories.GetTradingInstrumentCategoriesUseCase
import app.positions.format.InstrumentHelper
import app.data.analytics.DefaultPreference
import ticks.SubscribeOnTicksFilteredUseCase
import app.userdata.GetUserUseCase
import delay.DelayUseCase

/**
 * The class is open so it can be subclassed. None of the parameters are declared as properties;
 * they exist only to be passed on in the init block.
 */
open class TradeStore(
    context: Context,
    labelHelper: LabelHelper,
    getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    tradeAccountObserver: TradeAccountObserver,
    tradeSocketObserver: TradeSocketObserver,
    getTradingInstrumentCategoriesUseCase: GetTradingInstrumentCategoriesUseCase,
    setActiveAccountUseCase: SetActiveAccountUseCase,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    positionsFlowHelper: InstrumentHelper,
    subscribeOnTicksFilteredUseCase: SubscribeOnTicksFilteredUseCase,
    defaultPreference: DefaultPreference,
    getPricesHistoryUseCase: GetPricesHistoryUseCase,
    delayUseCase: DelayUseCase,
    getUserDataUseCase: GetUserUseCase,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
) : Store<TradeState, TradeAction, TradeNews>() {

    init {
        // Middlewares are registered in this order: account card, main trade, prices history, then
        // account cache. The same context goes to both the main trade and prices history
        // middlewares.
        setMiddlewares(
            listOf(
                TradeAccountCardMiddleware(),
                TradeMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    getInstrumentsForSelectedAccountUseCase = getInstrumentsForSelectedAccountUseCase,
                    getTradingInstrumentCategoriesUseCase = getTradingInstrumentCategoriesUseCase,
                    setActiveAccountUseCase = setActiveAccountUseCase,
                    getWebViewHostUseCase = getWebViewHostUseCase,
                    instrumentHelper = positionsFlowHelper,
                    subscribeOnTicksFilteredUseCase = subscribeOnTicksFilteredUseCase,
                    getUserDataUseCase = getUserDataUseCase,
                    defaultPreference = defaultPreference,
                ),
                TradePricesHistoryMiddleware(
                    getPricesHistoryUseCase = getPricesHistoryUseCase,
                    delayUseCase = delayUseCase,
                    context = context,
                ),
                TradeAccountCacheMiddleware(getActiveCachedAccountUseCase = getActiveCachedAccountUseCase),
            )
        )
        // The reducer shares the label helper with TradeMiddleware and uses it only for the
        // network error message.
        setReducer(TradeReducer(labelHelper = labelHelper))
        // Both observers arrive already built through the constructor, unlike the middlewares and
        // reducer, which are created here.
        setObserver(
            listOf(
                tradeAccountObserver,
                tradeSocketObserver,
            )
        )
    }
}

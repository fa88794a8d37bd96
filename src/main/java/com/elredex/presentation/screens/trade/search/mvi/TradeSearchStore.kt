/*
 * Assembles the trade-search screen's MVI store by installing one middleware and the reducer
 * during construction, so both are set before the store can handle any action.
 */
package com.elredex.presentation.screens.trade.search.mvi

import app.data.analytics.DefaultPreference
import app.positions.format.InstrumentHelper
import actionbuttons.ActionButtonsHelper2
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.search.middleware.TradeSearchMiddleware
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper

open class TradeSearchStore(
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    actionButtonsHelper: ActionButtonsHelper2,
    positionsFlowHelper: InstrumentHelper
) : Store<TradeSearchState, TradeSearchAction, TradeSearchNews>() {

    init {
        // Every constructor dependency goes to this middleware, while the reducer below shares
        // only labelHelper for its labels.
        setMiddlewares(listOf(TradeSearchMiddleware(
            labelHelper,
            defaultPreference,
            getActiveCachedAccountUseCase,
            actionButtonsHelper,
            positionsFlowHelper
        )))
        setReducer(TradeSearchReducer(labelHelper))
    }
}

/*
 * Sets up the filter dialog store. It gets one middleware built from the label, markets and web
 * view host helpers, and a reducer that shares the same label helper. Both are assigned in init,
 * so they are in place once construction finishes.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.filterdialog.middleware.EconomicCalendarFilterDialogMiddleware
import labels.LabelHelper
import markets.MarketsHelper
import webview.GetWebViewHostUseCase

internal open class EconomicCalendarFilterDialogStore(
    labelHelper: LabelHelper,
    marketsHelper: MarketsHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase
) : Store<EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogAction, EconomicCalendarFilterDialogNews>() {
    init {
        // The list has exactly one middleware, and only that middleware receives the markets
        // helper and the web view host use case.
        middlewares = listOf(
            EconomicCalendarFilterDialogMiddleware(
                labelHelper = labelHelper,
                marketsHelper = marketsHelper,
                getWebViewHostUseCase = getWebViewHostUseCase
            )
        )
        reducer = EconomicCalendarFilterDialogReducer(labelHelper = labelHelper)
    }
}

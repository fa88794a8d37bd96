/*
 * Builds the welcome screen store, installing its middleware and reducer once at construction.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.welcomepage.middleware.WelcomePageMiddleware
import labels.LabelHelper

open class WelcomePageStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: AnalyticsUseCase,
) : Store<WelcomePageState, WelcomePageAction, WelcomePageNews>() {
    init {
        // The analytics use case goes only to the middleware, and the label helper only to the
        // reducer.
        val middlewares = listOf(WelcomePageMiddleware(sendAnalyticsEvent))
        setMiddlewares(middlewares)
        setReducer(WelcomePageReducer(labelHelper))
    }
}

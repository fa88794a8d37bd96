/*
 * Builds the markets screen store by wiring three middlewares, MarketsReducer and two observers
 * into the base Store. These are handed over once, in init, through properties the base class
 * provides. The constructor only forwards its dependencies, and it splits the RepositoryContainer
 * between two middlewares.
 */
package com.elredex.presentation.screens.markets.main.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.main.middleware.MarketAccountCacheMiddleware
import com.elredex.presentation.screens.markets.main.middleware.MarketEventsMiddleware
import com.elredex.presentation.screens.markets.main.middleware.MarketsMiddleware
import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import labels.LabelHelper
import webview.GetWebViewHostUseCase
import markets.MarketsHelper
import app.repository.RepositoryContainer
import delay.DelayUseCase
import he.GetActiveCachedAccountUseCase
import app.data.analytics.DefaultPreference
import analytics.AnalyticsUseCase
import events.GetNearestUpcomingEventsUseCase

/**
 * Declared open, so it can be subclassed. Its parameters are only forwarded and are not kept as
 * properties.
 */
open class MarketsStore(
    context: Context,
    labelHelper: LabelHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    marketsHelper: MarketsHelper,
    getNearestUpcomingEventsUseCase: RepositoryContainer,
    marketsAccountObserver: MarketsAccountObserver,
    marketsSocketObserver: MarketsSocketObserver,
    delayUseCase: DelayUseCase,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<MarketsState, MarketsAction, MarketsNews>() {
    init {
        // The parameter named getNearestUpcomingEventsUseCase is a RepositoryContainer.
        // MarketsMiddleware gets a new GetNearestUpcomingEventsUseCase built from its repository,
        // while MarketEventsMiddleware receives the container itself.
        middlewares = listOf(
            MarketsMiddleware(
                context,
                labelHelper,
                getWebViewHostUseCase,
                marketsHelper,
                GetNearestUpcomingEventsUseCase(getNearestUpcomingEventsUseCase.repository),
                defaultPreference,
                sendAnalyticsEvent
            ),
            MarketEventsMiddleware(
                context,
                labelHelper,
                getNearestUpcomingEventsUseCase,
                delayUseCase,
                marketsHelper,
                defaultPreference
            ),
            MarketAccountCacheMiddleware(
                getActiveCachedAccountUseCase
            )
        )
        // The reducer needs only the label helper for its localized titles and messages.
        reducer = MarketsReducer(
            labelHelper
        )
        // Registers the account observer first and then the socket observer.
        observer = listOf(marketsAccountObserver, marketsSocketObserver)
    }

}

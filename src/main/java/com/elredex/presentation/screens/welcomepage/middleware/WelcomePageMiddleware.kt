/*
 * Turns welcome page actions into analytics events. Opening the screen reports whether dark mode
 * is on, and the sign-up and sign-in clicks report opening registration or authorization.
 */
package com.elredex.presentation.screens.welcomepage.middleware

import analytics.AnalyticsUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction

class WelcomePageMiddleware(
    private val sendAnalyticsEvent: AnalyticsUseCase,
) : Middleware<WelcomePageAction>() {
    override suspend fun effect(action: WelcomePageAction): WelcomePageAction? {
        when (action) {
            is WelcomePageAction.OnScreenOpened -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenFirstScreen(action.isDarkModeEnabled))
            }
            is WelcomePageAction.SignUpClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenRegistration)
            }
            is WelcomePageAction.SignInClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenAuthorization)
            }
        }
        // Returns null for every action handled here, so tracking is this middleware's only
        // effect.
        return null
    }
}

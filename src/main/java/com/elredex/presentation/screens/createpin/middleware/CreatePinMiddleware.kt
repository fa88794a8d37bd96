/*
 * Turns the create-pin screen's opening into an analytics event labelled with the flow that led
 * there. All other actions are ignored. No follow-up action is ever produced.
 */
package com.elredex.presentation.screens.createpin.middleware

import analytics.AnalyticsUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType

class CreatePinMiddleware(
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<CreatePinAction>() {

    /**
     * Only OnScreenOpened has an effect: its pin type is mapped to a label, then tracked once.
     */
    override suspend fun effect(action: CreatePinAction): CreatePinAction? {
        when (action) {
            is CreatePinAction.OnScreenOpened -> {
                val pin = AnalyticsEvent.OpenCreatePin(
                    when (action.createPinType) {
                        // Each of these three types gets a fixed label. Any other CreatePinType
                        // builds the event with null.
                        CreatePinType.CREATE_PIN_FROM_REGISTRATION -> "registration"
                        CreatePinType.CREATE_PIN_FROM_AUTHORIZATION -> "authorization"
                        CreatePinType.CREATE_PIN_FROM_CHANGE_PIN -> "change pin"
                        else -> null
                    }
                )
                sendAnalyticsEvent.track(pin)
            }
            else -> {}
        }
        // Returns null for every action, handled or not.
        return null
    }
}

/*
 * Assembles the screen's store in its init block. One middleware gets the label helper and
 * analytics use case from the constructor, and then the reducer is attached to turn actions into
 * new state and news.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.verificationstubscreen.middleware.VerificationStubScreenMiddleware
import labels.LabelHelper

class VerificationStubScreenStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: AnalyticsUseCase
) :
    Store<VerificationStubScreenState, VerificationStubScreenAction, VerificationStubScreenNews>() {

    init {
        setMiddlewares(
            listOf(
                VerificationStubScreenMiddleware(
                    labelHelper = labelHelper,
                    sendAnalyticsEvent = sendAnalyticsEvent
                )
            )
        )
        setReducer(VerificationStubScreenReducer())
    }
}

/*
 * Builds the biometric-finish store by registering one middleware and one reducer. The use cases
 * and the default preference go to the middleware, and the label helper goes only to the reducer.
 * All of this wiring happens in the constructor.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.biometric.biometricfinish.middleware.BiometricFinishMiddleware

import app.data.analytics.DefaultPreference
import app.userdata.GetUserUseCase
import analytics.AnalyticsUseCase
import labels.LabelHelper
import additionalscreen.GetAdditionalScreenUseCase

open class BiometricFinishStore(
    labelHelper: LabelHelper,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    sendAnalyticsEvent: AnalyticsUseCase,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: GetUserUseCase
) : Store<BiometricFinishState, BiometricFinishAction, BiometricFinishNews>() {

    /**
     * Middlewares are registered before the reducer, and this class declares no other members.
     */
    init {
        setMiddlewares(
            listOf(
                BiometricFinishMiddleware(
                    getAdditionalScreenUseCase = getAdditionalScreenUseCase,
                    sendAnalyticsEvent = sendAnalyticsEvent,
                    defaultPreference = defaultPreference,
                    getUserDataUseCase = getUserDataUseCase
                )
            )
        )
        // The reducer uses the label helper only when InitScreenData arrives, to fill the three
        // labels.
        setReducer(
            BiometricFinishReducer(
                labelHelper = labelHelper
            )
        )
    }
}

/*
 * Assembles the store for the biometric request screen from its constructor dependencies. The
 * label helper goes only to BiometricRequestReducer, and every other dependency, including the
 * context, goes to a single BiometricRequestMiddleware.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import android.content.Context
import additionalscreen.GetAdditionalScreenUseCase
import analytics.AnalyticsUseCase
import biometric.CreateBiometricUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.biometric.biometricrequest.middleware.BiometricRequestMiddleware
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import app.userdata.GetUserUseCase

open class BiometricRequestStore(
    context: Context,
    labelHelper: LabelHelper,
    createBiometricUseCase: CreateBiometricUseCase,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    sendAnalyticsEvent: AnalyticsUseCase,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: GetUserUseCase
) : Store<BiometricRequestState, BiometricRequestAction, BiometricRequestNews>() {

    init {
        // The middleware list has exactly one entry.
        setMiddlewares(
            listOf(
                BiometricRequestMiddleware(
                    context,
                    createBiometricUseCase,
                    getAdditionalScreenUseCase,
                    sendAnalyticsEvent,
                    defaultPreference,
                    getUserDataUseCase
                )
            )
        )

        // The reducer receives only labelHelper, since it turns actions into state and news using
        // labels alone.
        setReducer(BiometricRequestReducer(labelHelper))
    }
}

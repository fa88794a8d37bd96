/*
 * Builds the profile settings store by handing its constructor dependencies to one middleware and
 * one reducer. The Store type parameters tie this store to ProfileSettingsState,
 * ProfileSettingsAction and ProfileSettingsNews. Only the middleware receives the use cases and
 * preferences.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.middleware.ProfileSettingsMiddleware

import labels.LabelHelper

import authorizationusecase.LogOutUserUseCase
import account.InactivateBiometricUseCase

import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase as GetUserDataUseCase

import app.data.analytics.DefaultPreference

import analytics.AnalyticsUseCase

open class ProfileSettingsStore(
    context: Context,
    labelHelper: LabelHelper,
    logOutUserUseCase: LogOutUserUseCase,
    clearUserDataUseCase: ClearUserDataUseCase,
    getUserDataUseCase: GetUserDataUseCase,
    defaultPreference: DefaultPreference,
    inactivateBiometricUseCase: InactivateBiometricUseCase,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<ProfileSettingsState, ProfileSettingsAction, ProfileSettingsNews>() {

    /**
     * The middleware and reducer are registered at construction, so they are set on every instance
     * this class creates.
     */
    init {
        // The list holds exactly one middleware, and the same context and label helper instances
        // are also passed to the reducer.
        setMiddlewares(
            listOf(
                ProfileSettingsMiddleware(
                    context,
                    labelHelper,
                    logOutUserUseCase,
                    clearUserDataUseCase,
                    getUserDataUseCase,
                    defaultPreference,
                    inactivateBiometricUseCase,
                    sendAnalyticsEvent
                )
            )
        )
        // The reducer gets only the label helper and context, with none of the use cases.
        setReducer(ProfileSettingsReducer(labelHelper, context))
    }
}

/*
 * Builds the login screen's store. At construction it installs a single LoginMiddleware built from
 * the context, label helper and all injected use cases and preferences, then a LoginReducer that
 * shares the same label helper. The constructor parameters are only passed through and the store
 * keeps none of them as fields.
 */
package com.elredex.presentation.screens.authorization.login.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.login.middleware.LoginMiddleware
import analytics.AnalyticsUseCase
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import login.LoginByPinOrBiometricUseCase
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase
import additionalscreen.GetAdditionalScreenUseCase

open class LoginStore(
    context: Context,
    labelHelper: LabelHelper,
    loginByPinOrBiometricUseCase: LoginByPinOrBiometricUseCase,
    clearUserDataUseCase: ClearUserDataUseCase,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: AnalyticsUseCase,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    getUserDataUseCase: GetUserUseCase

) : Store<LoginState, LoginAction, LoginNews>() {
    init {
        setMiddlewares(listOf(LoginMiddleware(
            context,
            labelHelper,
            loginByPinOrBiometricUseCase,
            clearUserDataUseCase,
            defaultPreference,
            sendAnalyticsEvent,
            getAdditionalScreenUseCase,
            getUserDataUseCase
        )))
        // The reducer needs only labels; it keeps the typed PIN itself.
        setReducer(LoginReducer(labelHelper))
    }
}

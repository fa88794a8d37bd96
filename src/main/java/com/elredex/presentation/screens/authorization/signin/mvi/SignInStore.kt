/*
 * Assembles the sign-in store: its init registers a single SignInMiddleware built from all five
 * constructor dependencies, then a SignInReducer that shares the same labelHelper. The constructor
 * parameters are not kept as fields and reach only these two objects.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import android.content.Context
import analytics.AnalyticsUseCase
import app.data.analytics.DefaultPreference
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.signin.middleware.SignInMiddleware
import labels.LabelHelper
import signin.SignInUserUseCase

internal open class SignInStore(
    context: Context,
    labelHelper: LabelHelper,
    signInUserUseCase: SignInUserUseCase,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<SignInState, SignInAction, SignInNews>() {
    
    init {
        // context, signInUserUseCase, defaultPreference and sendAnalyticsEvent go only to this
        // middleware.
        setMiddlewares(
            listOf(
                SignInMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    signInUserUseCase = signInUserUseCase,
                    defaultPreference = defaultPreference,
                    sendAnalyticsEvent = sendAnalyticsEvent
                )
            )
        )
        setReducer(
            SignInReducer(labelHelper)
        )
    }
}

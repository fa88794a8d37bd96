/*
 * Sets up the store for this screen in its constructor. It installs one middleware, built from the
 * context, the social sign-in use case and the analytics use case. It also installs a reducer,
 * built from the label helper. The store is typed over AuthMainState, AuthMainAction and
 * AuthMainNews.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.authmain.middleware.AuthMainMiddleware
import analytics.AnalyticsUseCase
import labels.LabelHelper
import re.SignInSocialNetworkUseCase

open class AuthMainStore(context: Context,
                         labelHelper: LabelHelper,
                         signInSocialNetworkUseCase: SignInSocialNetworkUseCase,
                         sendAnalyticsEvent: AnalyticsUseCase) : Store<AuthMainState, AuthMainAction, AuthMainNews>() {

    /**
     * Both setters run in init, so the middleware list and the reducer are in place once the
     * constructor returns.
     */
    init {
        setMiddlewares(listOf(AuthMainMiddleware(context, signInSocialNetworkUseCase, sendAnalyticsEvent)))
        setReducer(AuthMainReducer(labelHelper))
    }
}

/*
 * Builds the splash store by wiring one SplashMiddleware, which gets every constructor dependency,
 * and a SplashReducer. The reducer sets Loading for OnScreenOpened, the middleware turns that
 * action into a navigation action, and the reducer maps that action to navigation news.
 */
package com.elredex.presentation.screens.splash.mvi

import android.content.Context
import app.extensions.singletonList2
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.splash.middleware.SplashMiddleware
import delay.DelayUseCase
import analytics.AnalyticsUseCase
import config.DownloadConfigUseCase
import app.data.analytics.DefaultPreference
import tf.SecurityHelper

class SplashStore(
    delayUseCase: DelayUseCase,
    defaultPreference: DefaultPreference,
    downloadConfigUseCase: DownloadConfigUseCase,
    context: Context,
    sendAnalyticsEvent: AnalyticsUseCase,
    securityHelper: SecurityHelper,
) : Store<SplashState, SplashAction, SplashNews>() {

    init {
        setMiddlewares(
            singletonList2(
                SplashMiddleware(
                    context,
                    downloadConfigUseCase,
                    delayUseCase,
                    defaultPreference,
                    sendAnalyticsEvent,
                    securityHelper
                )
            )
        )
        // The reducer has no fields, so a fresh instance per store carries nothing over.
        setReducer(SplashReducer())
    }
}

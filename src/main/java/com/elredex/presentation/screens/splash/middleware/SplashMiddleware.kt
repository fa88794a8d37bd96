/*
 * Handles the splash screen's opening: it logs an analytics event, resets the session, then either
 * waits two seconds when offline or downloads the remote config when online, and picks the next
 * screen. The version check comes first, comparing the hardcoded "5.1.1" with the remote
 * "appMinimalVersion". Otherwise the deep-link email and the stored offline PIN hash decide.
 */
package com.elredex.presentation.screens.splash.middleware

import android.content.Context
import app.extensions.NetworkUtils
import reporting.ErrorReporter
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.elredex.presentation.screens.splash.mvi.SplashAction.OnScreenOpened
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenAuthScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenLoginScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenSignInScreen
import com.elredex.presentation.screens.splash.mvi.SplashAction.OpenUpdateAppScreen
import delay.DelayUseCase
import analytics.AnalyticsUseCase
import config.DownloadConfigUseCase
import app.data.analytics.DefaultPreference
import tf.SecurityHelper
import timber.log.Timber
import app.text.AppTextUtils
import config.RemoteConfig
import java.util.concurrent.TimeUnit

class SplashMiddleware(
    private val context: Context,
    private val downloadConfigUseCase: DownloadConfigUseCase,
    private val delayUseCase: DelayUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val securityHelper: SecurityHelper
) : Middleware<SplashAction>() {

    override suspend fun effect(action: SplashAction): SplashAction? {
        // Only OnScreenOpened starts work; every other action, including the navigation actions
        // returned below, gets null.
        if (action !is SplashAction.OnScreenOpened) return null
        sendAnalyticsEvent.track(AnalyticsEvent.OpenSplashScreen(action.isDarkModeEnabled))

        defaultPreference.resetSession()
        // Without a connection only wait briefly instead of downloading the config
        if (!NetworkUtils.isConnected(context)) {
            delayUseCase.delay(TimeUnit.SECONDS.toMillis(2))
        } else {
            try {
                downloadConfigUseCase.fetchConfig()
            } catch (e: Throwable) {
                Timber.e(e)
                ErrorReporter.report(e)
                Timber.e(e.cause)
            }
        }

        return when {
            AppTextUtils.isVersionLower("5.1.1", RemoteConfig.getInstance().getString("appMinimalVersion")) -> OpenUpdateAppScreen
            else -> getRedirectScreen(action)
        }
    }

    /**
     * Takes the first "email" query value, or an empty string when the URI or the parameter is
     * missing.
     */
    private fun getRedirectScreen(action: OnScreenOpened) = (
        action.uri?.getQueryParameters("email")?.firstOrNull() ?: ""
        ).run {
            when {
                // With a blank email, no PIN hash opens auth and a stored hash opens login. With
                // an email, an empty hash opens sign-in with the decoded email.
                isBlank() -> if (defaultPreference.offlinePinCodeHash.isBlank()) OpenAuthScreen else OpenLoginScreen
                defaultPreference.offlinePinCodeHash.isBlank() -> OpenSignInScreen(securityHelper.decode(this))
                else -> OpenLoginScreen
            }
        }
}

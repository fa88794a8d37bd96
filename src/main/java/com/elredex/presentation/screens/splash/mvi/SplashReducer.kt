/*
 * Maps each splash action to a pair of new state and news item, either of which may be null.
 */
package com.elredex.presentation.screens.splash.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.splash.mvi.SplashNews.OpenNextScreen
import com.elredex.presentation.screens.splash.mvi.SplashNews.OpenSharedNextScreen
import com.elredex.presentation.screens.splash.mvi.SplashState.Loading
import com.elredex.presentation.screens.splash.ui.SplashFragmentDirections

class SplashReducer : Reducer<SplashState, SplashAction, SplashNews> {
    /**
     * OnScreenOpened sets Loading and emits no news; each navigation action leaves the state null
     * and becomes navigation news. Only OpenAuthScreen passes a bare action id through
     * OpenSharedNextScreen. The others carry full NavDirections, so the sign-in one keeps its
     * email argument.
     */
    override suspend fun reduce(state: SplashState, action: SplashAction) = Pair<SplashState?, SplashNews?>(
        when (action) {
            is SplashAction.OnScreenOpened -> Loading
            else -> null
        },
        when (action) {
            is SplashAction.OnScreenOpened -> null
            is SplashAction.OpenAuthScreen -> OpenSharedNextScreen(SplashFragmentDirections.splashToWelcomePage().actionId)
            is SplashAction.OpenLoginScreen -> OpenNextScreen(SplashFragmentDirections.splashToLogin())
            is SplashAction.OpenUpdateAppScreen -> OpenNextScreen(SplashFragmentDirections.splashToUpdateApp())
            is SplashAction.OpenSignInScreen -> OpenNextScreen(SplashFragmentDirections.splashToSignIn(action.email))
            else -> null
        }
    )
}

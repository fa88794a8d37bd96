/*
 * Maps each welcome screen action to an optional new state and an optional one-shot news, returned
 * together as a pair. A null half means no state change or nothing to emit. Opening the screen
 * loads translated button labels, and each click produces navigation.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.welcomepage.ui.WelcomePageFragmentDirections
import labels.LabelHelper

class WelcomePageReducer(private val labelHelper: LabelHelper) :
    Reducer<WelcomePageState, WelcomePageAction, WelcomePageNews> {

    override suspend fun reduce(
        state: WelcomePageState,
        action: WelcomePageAction
    ): Pair<WelcomePageState?, WelcomePageNews?> {
        // Both start null so each branch sets only what it changes, and the other half of the pair
        // stays null.
        var newState: WelcomePageState? = null
        var newNews: WelcomePageNews? = null

        when (action) {
            is WelcomePageAction.OnScreenOpened -> {
                val signInText = labelHelper.translate("mobile.welcome.sign_in")
                val registerText = labelHelper.translate("mobile.welcome.register")
                newState = state.copy(
                    signInText = signInText,
                    registerText = registerText
                )
            }
            is WelcomePageAction.SignInClicked -> {
                // Sign in and sign up go to the same auth destination and differ only in the flow
                // type passed along.
                newNews = WelcomePageNews.OpenNextScreen(
                    WelcomePageFragmentDirections.welcomePageToAuthMain(
                        AuthMainType.SIGN_IN_FLOW
                    )
                )
            }
            is WelcomePageAction.SignUpClicked -> {
                newNews = WelcomePageNews.OpenNextScreen(
                    WelcomePageFragmentDirections.welcomePageToAuthMain(
                        AuthMainType.CREATE_ACCOUNT_FLOW
                    )
                )
            }
        }

        return Pair(newState, newNews)
    }
}

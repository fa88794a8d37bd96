/*
 * Maps each action to an optional new state and optional news. Opening the screen fills the
 * state's texts from labels, while clicks leave state untouched and emit navigation news.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishFragmentDirections
import kotlin.Pair as g
import labels.LabelHelper

class ResetPasswordFinishReducer(
    private val labelHelper: LabelHelper,
) :
    Reducer<ResetPasswordFinishState, ResetPasswordFinishAction, ResetPasswordFinishNews> {

    override suspend fun reduce(
        state: ResetPasswordFinishState,
        action: ResetPasswordFinishAction,
    ): g<ResetPasswordFinishState?, ResetPasswordFinishNews?> {
        // Only the click branches set this, so opening the screen produces state without news.
        var news: ResetPasswordFinishNews? = null
        val newState = when (action) {
            is ResetPasswordFinishAction.OnScreenOpened -> {
                state.copy(
                    title = labelHelper.getLabel("mobile.reset_password.title"),
                    description = labelHelper.getLabel("mobile.reset_password.description"),
                    signInText = labelHelper.getLabel("mobile.reset_password.sign_in"),
                    checkInboxText = labelHelper.getLabel("mobile.reset_password.check_inbox")
                )

            }
            ResetPasswordFinishAction.OnSignInClicked -> {
                news = ResetPasswordFinishNews.OpenScreen(
                    ResetPasswordFinishFragmentDirections.resetPasswordFinishToSignIn()
                )
                // Yields a null state, so this action returns only the news.
                null
            }
            ResetPasswordFinishAction.OnCheckInboxClicked -> {
                news = ResetPasswordFinishNews.OpenEmailApp(
                    ResetPasswordFinishFragmentDirections.resetPasswordFinishToSignIn()
                )
                null
            }
        }
        // Pairs state and news. For every action handled above, exactly one side is non-null.
        return g(newState, news)
    }
}

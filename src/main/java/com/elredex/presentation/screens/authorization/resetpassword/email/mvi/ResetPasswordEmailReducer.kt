/*
 * Turns each action on the reset-password email screen, along with the current state, into a pair
 * of an optional new state and an optional one-off news event. Opening the screen loads the label
 * texts, and clicking send turns on loading. A send result turns loading off and then either shows
 * errors or navigates to the finish screen. Back press only emits ComeBack, and unlisted actions
 * yield two nulls.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailFragmentDirections
import com.justmarkets.R
import labels.LabelHelper

class ResetPasswordEmailReducer(private val labelHelper: LabelHelper) :
    Reducer<ResetPasswordEmailState, ResetPasswordEmailAction, ResetPasswordEmailNews> {

    override suspend fun reduce(
        state: ResetPasswordEmailState,
        action: ResetPasswordEmailAction
    ): Pair<ResetPasswordEmailState?, ResetPasswordEmailNews?> = when (action) {

        is ResetPasswordEmailAction.OnScreenOpened -> {
            // Texts come from the label helper by key, so the state holds already-resolved
            // strings.
            val title = labelHelper.getLabel("mobile.reset_password.toolbar_title")
            val emailHint = labelHelper.getLabel("mobile.reset_password.email_hint")
            val sendText = labelHelper.getLabel("mobile.reset_password.send")

            Pair(
                state.copy(title = title, emailHint = emailHint, sendText = sendText),
                null
            )
        }

        is ResetPasswordEmailAction.OnSendClicked -> {
            Pair(
                state.copy(isLoading = true),
                null,
            )
        }

        is ResetPasswordEmailAction.OnBackPressed -> {
            Pair(
                null,
                ResetPasswordEmailNews.ComeBack,
            )
        }

        is ResetPasswordEmailAction.OnEmailChanged -> {
            // Editing the email clears any field error; repeating the same text yields no state
            // and no news.
            if (state.emailText != action.newEmail) {
                Pair(
                    state.copy(
                        emailText = action.newEmail,
                        emailErrorText = "",
                    ),
                    null,
                )
            } else {
                Pair(
                    null,
                    null
                )
            }
        }

        is ResetPasswordEmailAction.OnSendEmailFailure -> {
            // ifEmpty keeps the previous field error when no field-specific message arrives: an
            // empty errorMessageEmail with an old "Invalid" leaves "Invalid". The general message
            // always goes out as ShowError.
            Pair(
                state.copy(
                    emailErrorText = action.errorMessageEmail.ifEmpty { state.emailErrorText },
                    isLoading = false
                ),
                ResetPasswordEmailNews.ShowError(action.errorMessageGeneral),
            )
        }

        is ResetPasswordEmailAction.OnSendEmailSuccess -> {
            // Plain success navigates to the finish screen with an empty error message.
            Pair(
                state.copy(isLoading = false),
                ResetPasswordEmailNews.OpenScreenAndError(
                    errorMessage = "",
                    navDirections = ResetPasswordEmailFragmentDirections.resetEmailToResetFinish()
                ),
            )
        }

        is ResetPasswordEmailAction.OnSendEmailSuccessWithError -> {
            // Navigation happens only when errorMessageEmail is empty, carrying the general
            // message along. A non-empty field message stays on this screen, shown under the
            // field, with no news.
            Pair(
                state.copy(
                    emailErrorText = action.errorMessageEmail.ifEmpty { state.emailErrorText },
                    isLoading = false
                ),
                if (action.errorMessageEmail.isEmpty())
                    ResetPasswordEmailNews.OpenScreenAndError(
                        errorMessage = action.errorMessageGeneral,
                        navDirections = ResetPasswordEmailFragmentDirections.resetEmailToResetFinish()
                    )
                else
                    null
            )
        }

        is ResetPasswordEmailAction.ErrorNetworkConnection -> {
            Pair(
                state.copy(isLoading = false),
                ResetPasswordEmailNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    text = labelHelper.getLabel("mobile.error.network")
                )
            )
        }

        else -> Pair(null, null)
    }
}

/*
 * Turns each confirmation-code screen action into a pair: a copied ConfirmCodeState with some
 * fields changed (or null for no new state) and at most one one-shot ConfirmCodeNews event for the
 * view. The confirm and resend clicks set isLoading; the success, failure, invalid-code and
 * network-error branches clear it again. Error texts are assembled here from a code-specific
 * message and a general one, and navigation targets are picked from ConfirmCodeFragmentDirections.
 * The reducer does no I/O itself; it only reads labels through LabelHelper.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeFragmentDirections
import com.justmarkets.R
import labels.LabelHelper

/**
 * The reducer holds no state of its own; labelHelper is its only dependency and is used only to
 * look up the fixed success and network-error labels.
 */
class ConfirmCodeReducer(private val labelHelper: LabelHelper) :
    Reducer<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews> {

    override suspend fun reduce(
        state: ConfirmCodeState,
        action: ConfirmCodeAction
    ): Pair<ConfirmCodeState?, ConfirmCodeNews?> {
        return when (action) {

            is ConfirmCodeAction.OnConfirmClicked -> {
                // Input focus is cleared as loading starts, so the keyboard is not left open
                // during the request.
                state.copy(isLoading = true) to ConfirmCodeNews.ClearViewsFocus
            }

            is ConfirmCodeAction.OnCodeChanged -> {
                // Any edit to the code removes the error highlight set by ConfirmationFailure or
                // ConfirmationInvalid.
                state.copy(isCodeHasError = false) to null
            }

            is ConfirmCodeAction.OnResendCodeClicked -> {
                // The four empty strings clear all four code cells at the same moment a new code
                // is requested.
                state.copy(isLoading = true) to ConfirmCodeNews.UpdateCodeAndClearFocus("", "", "", "")
            }

            is ConfirmCodeAction.OnBackPressed -> {
                // No state is returned, so only the ComeBack event is emitted.
                null to ConfirmCodeNews.ComeBack
            }

            is ConfirmCodeAction.InitScreen -> {
                // Copies every text the view shows from the action, so the screen's labels come
                // from whoever sends InitScreen.
                state.copy(
                    toolbarTitle = action.toolbarTitleText,
                    headerLabel = action.headerText,
                    description = action.descriptionText,
                    resendCodeButtonLabel = action.resendCodeButtonText,
                    confirmButtonLabel = action.confirmButtonText,
                    isDescriptionVisible = action.isDescriptionVisible
                ) to null
            }

            is ConfirmCodeAction.UpdateDescriptionWithCounter -> {
                state.copy(
                    description = action.descriptionText,
                    isDescriptionVisible = action.isDescriptionVisible
                ) to null
            }

            is ConfirmCodeAction.UpdateCode -> {
                // Passes the four digits straight to the view as an event and leaves the state
                // unchanged.
                null to ConfirmCodeNews.UpdateCode(
                    action.codeOne,
                    action.codeTwo,
                    action.codeThree,
                    action.codeFour
                )
            }

            is ConfirmCodeAction.GenerateNewCodeSuccess -> {
                state.copy(
                    description = action.descriptionText,
                    isDescriptionVisible = action.isDescriptionVisible,
                    isLoading = false
                ) to null
            }

            is ConfirmCodeAction.GenerateNewCodeSuccessWithError -> {
                state.copy(
                    description = action.descriptionText,
                    isDescriptionVisible = action.isDescriptionVisible,
                    isLoading = false
                ) to ConfirmCodeNews.ShowError(action.errorMessageGeneral)
            }

            is ConfirmCodeAction.GenerateNewCodeFailure -> {
                // On failure only the description is hidden; its old text stays in the state.
                state.copy(
                    isDescriptionVisible = false,
                    isLoading = false
                ) to null
            }

            is ConfirmCodeAction.ConfirmationChangePasswordSuccess -> {
                // The target screen depends on where the flow started: isFromAccountSettings true
                // leads to account settings, false to profile settings.
                state.copy(isLoading = false) to ConfirmCodeNews.OpenScreenAndSuccess(
                    labelHelper.getLabel("mobile.confirmation_code.change_password.success_message"),
                    if (action.isFromAccountSettings)
                        ConfirmCodeFragmentDirections.confirmCodeToAccountSettings()
                    else
                        ConfirmCodeFragmentDirections.confirmCodeToProfileSettings()
                )
            }

            is ConfirmCodeAction.ConfirmationChangePasswordSuccessWithError -> {
                // With errorMessageOfCode "Wrong code" and errorMessageGeneral "Try later" the
                // text becomes "Wrong code\nTry later"; an empty code message leaves only the
                // general one.
                state.copy(isLoading = false) to ConfirmCodeNews.OpenScreenAndError(
                    if (action.errorMessageOfCode.isNotEmpty())
                        "${action.errorMessageOfCode}\n${action.errorMessageGeneral}"
                    else action.errorMessageGeneral,
                    if (action.isFromAccountSettings)
                        ConfirmCodeFragmentDirections.confirmCodeToAccountSettings()
                    else
                        ConfirmCodeFragmentDirections.confirmCodeToProfileSettings()
                )
            }

            is ConfirmCodeAction.ConfirmationCreateAccountSuccess -> {
                state.copy(isLoading = false) to ConfirmCodeNews.OpenScreen(
                    ConfirmCodeFragmentDirections.confirmCodeToCreateAccountFinal()
                )
            }

            is ConfirmCodeAction.ConfirmationCreateAccountSuccessWithError -> {
                state.copy(isLoading = false) to ConfirmCodeNews.OpenScreenAndError(
                    if (action.errorMessageOfCode.isNotEmpty())
                        "${action.errorMessageOfCode}\n${action.errorMessageGeneral}"
                    else action.errorMessageGeneral,
                    ConfirmCodeFragmentDirections.confirmCodeToCreateAccountFinal()
                )
            }

            is ConfirmCodeAction.ConfirmationFailure -> {
                // A non-empty code-specific message is treated as the code being wrong, so it also
                // drives the isCodeHasError highlight.
                val isError = action.errorMessageOfCode.isNotEmpty()
                // Example: code "Wrong code" with general "" shows just "Wrong code"; code ""
                // shows only the general text, which may itself be empty, and the highlight stays
                // off.
                state.copy(
                    isCodeHasError = isError,
                    isLoading = false
                ) to ConfirmCodeNews.ShowError(
                    if (isError && action.errorMessageGeneral.isNotEmpty())
                        "${action.errorMessageOfCode}\n${action.errorMessageGeneral}"
                    else if (isError) {
                        action.errorMessageOfCode
                    } else {
                        action.errorMessageGeneral
                    }
                )
            }

            is ConfirmCodeAction.ConfirmationInvalid -> {
                // Flags the code as wrong without emitting an event, so no error text is shown.
                state.copy(isCodeHasError = true, isLoading = false) to null
            }

            is ConfirmCodeAction.ErrorNetworkConnection -> {
                // The description is hidden as well, and the info event carries the network-error
                // icon.
                state.copy(isLoading= false, isDescriptionVisible = false) to ConfirmCodeNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            }
            else -> {
                // Actions not matched above give neither a new state nor an event.
                null to null
            }
        }
    }
}

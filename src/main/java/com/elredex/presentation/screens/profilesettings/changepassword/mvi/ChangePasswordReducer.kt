package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.ChangePasswordFragmentDirections
import com.justmarkets.R
import labels.LabelHelper

// The change-password screen's state from its actions: the labels, the typed passwords and their errors,
// and the confirmation-code page once the server has sent the code.
class ChangePasswordReducer(private val labelHelper: LabelHelper) :
    Reducer<ChangePasswordState, ChangePasswordAction, ChangePasswordNews> {

    override suspend fun reduce(
        state: ChangePasswordState,
        action: ChangePasswordAction,
    ): Pair<ChangePasswordState?, ChangePasswordNews?> = when (action) {
        is ChangePasswordAction.OnScreenOpened -> state.copy(
            toolbarTitle = label("toolbar_title"),
            currentPasswordTitle = label("current_password_title"),
            newPasswordTitle = label("new_password_title"),
            buttonContinueLabel = label("button_continue"),
        ) to null
        is ChangePasswordAction.OnCurrentPasswordChanged ->
            state.copy(currentPasswordText = action.currentPassword, currentPasswordErrorText = "") to null
        is ChangePasswordAction.UpdatePassword -> state.copy(
            newPasswordText = action.newPasswordText,
            newPasswordErrorText = action.newPasswordErrorText,
            newPasswordConditionUiModel = action.newPasswordConditionUiModel,
        ) to null
        is ChangePasswordAction.OnContinueClicked -> state.copy(isLoading = true) to null
        is ChangePasswordAction.OnBackPressed -> null to ChangePasswordNews.ComeBack
        is ChangePasswordAction.GenerateCodeSuccess -> state.copy(isLoading = false) to
            ChangePasswordNews.OpenNextScreenAndHidePasswords(confirmCode(state, action.secondsToExpire, action.passwordRecoveryModel))
        is ChangePasswordAction.GenerateCodeSuccessWithError -> state.copy(isLoading = false) to
            ChangePasswordNews.OpenNextScreenAndError(
                action.errorMessageGeneral, confirmCode(state, action.secondsToExpire, action.passwordRecoveryModel)
            )
        is ChangePasswordAction.GenerateCodeFailure -> state.copy(
            isLoading = false,
            currentPasswordErrorText = action.errorMessageCurrentPassword,
            newPasswordErrorText = action.errorMessageNewPassword,
        ) to action.errorMessageGeneral.takeIf { it.isNotEmpty() }?.let { ChangePasswordNews.ShowError(it) }
        is ChangePasswordAction.GenerateCodeInvalid -> state.copy(
            isLoading = false,
            newPasswordErrorText = action.errorMessageNewPassword,
            newPasswordConditionUiModel = action.passwordConditionUiModel,
        ) to null
        is ChangePasswordAction.ErrorNetworkConnection -> state.copy(isLoading = false) to
            ChangePasswordNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
        is ChangePasswordAction.OnNewPasswordChanged -> null to null
    }

    private fun confirmCode(state: ChangePasswordState, seconds: Int?, model: PasswordRecoveryModel) =
        ChangePasswordFragmentDirections.changePasswordToConfirmationCode(ConfirmCodeArguments(state.toolbarTitle, seconds ?: 0, model))

    private fun label(key: String) = labelHelper.getLabel("mobile.change_password.$key")
}

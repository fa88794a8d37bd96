package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import passwordcondition.PasswordConditionUiModel

/**
 * Every action the change-password screen can receive. Because the class is sealed, a `when` used
 * as an expression over it must cover each subtype, so a new action forces its handlers to be
 * updated. Both code-generation success actions carry a nullable `secondsToExpire`, so handlers
 * must cope with a missing expiry.
 */
sealed class ChangePasswordAction : Action {

    /** The person has entered the screen */
    data class OnScreenOpened(
        val changePasswordType: ChangePasswordType
    ) : ChangePasswordAction()

    /** The user has changed the text of the current password */
    data class OnCurrentPasswordChanged(
        val currentPassword: String
    ) : ChangePasswordAction()

    /** The user has changed the text of the new password */
    data class OnNewPasswordChanged(
        val newPassword: String
    ) : ChangePasswordAction()

    /** The "Continue" button has been pressed */
    data class OnContinueClicked(
        val changePasswordType: ChangePasswordType,
        val currentPassword: String,
        val newPassword: String
    ) : ChangePasswordAction()

    /** Back pressed */
    object OnBackPressed : ChangePasswordAction()

    /**
     * Carries the new password text with its error text and condition model, so all three can be
     * replaced together in one action.
     */
    data class UpdatePassword(
        val newPasswordText: String,
        val newPasswordErrorText: String,
        val newPasswordConditionUiModel: PasswordConditionUiModel
    ) : ChangePasswordAction()

    /** Code generation succeeded */
    data class GenerateCodeSuccess(
        val secondsToExpire: Int?,
        val passwordRecoveryModel: PasswordRecoveryModel
    ) : ChangePasswordAction()

    /** Code generation succeeded, with error messages to show */
    data class GenerateCodeSuccessWithError(
        val secondsToExpire: Int?,
        val passwordRecoveryModel: PasswordRecoveryModel,
        val errorMessageCurrentPassword: String,
        val errorMessageNewPassword: String,
        val errorMessageGeneral: String
    ) : ChangePasswordAction()

    /** Code generation failed */
    data class GenerateCodeFailure(
        val errorMessageCurrentPassword: String,
        val errorMessageNewPassword: String,
        val errorMessageGeneral: String
    ) : ChangePasswordAction()

    /** Validation failed */
    data class GenerateCodeInvalid(
        val errorMessageNewPassword: String,
        val passwordConditionUiModel: PasswordConditionUiModel
    ) : ChangePasswordAction()

    /** Network connection error */
    object ErrorNetworkConnection : ChangePasswordAction()

}

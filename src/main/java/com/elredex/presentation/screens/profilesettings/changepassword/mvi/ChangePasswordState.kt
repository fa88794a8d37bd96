/*
 * Immutable snapshot of what the change-password screen renders: labels, the current and new
 * password fields with their text and errors, the new-password condition model and a loading flag.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.presentation.base.mvi.State
import passwordcondition.PasswordConditionUiModel

/**
 * Every field has a default, so ChangePasswordState() gives empty texts, a hidden current password
 * and no loading.
 */
data class ChangePasswordState(
    val toolbarTitle: String = "",
    val currentPasswordTitle: String = "",
    val currentPasswordHint: String = "",
    val currentPasswordText: String = "",
    val currentPasswordErrorText: String = "",
    val isCurrentPasswordVisible: Boolean = false,
    val newPasswordTitle: String = "",
    val newPasswordHint: String = "",
    val newPasswordText: String = "",
    val newPasswordErrorText: String = "",
    val newPasswordDescriptionText: String = "",
    val newPasswordConditionUiModel: PasswordConditionUiModel = PasswordConditionUiModel(),
    val descriptionText: String = "",
    val buttonContinueLabel: String = "",
    val isLoading: Boolean = false,
) : State

/*
 * Turns change-password UI actions into follow-up actions. Typing a new password re-checks it
 * against the password requirements. Pressing continue either reports the unmet requirements or
 * loads the active cached account, builds a PasswordRecoveryModel and asks the use case to
 * generate a recovery code. The continue flag is state shared between both handlers: once set,
 * checks made while typing also produce an error value. Before the request, network availability
 * is tested. Success, success with field errors, failure and thrown exceptions each map to their
 * own action.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.middleware

import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.joinValuesExcept
import kotlin.collections.listOf
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordAction
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper
import re.GeneratePasswordRecoveryCodeUseCase
import app.text.buildPasswordRequirements

class ChangePasswordMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getActiveAccountUseCase: GetActiveCachedAccountUseCase,
    private val generatePasswordRecoveryCodeUseCase: GeneratePasswordRecoveryCodeUseCase
) : Middleware<ChangePasswordAction>() {

    /**
     * Set only by OnContinueClicked and never reset here, so after the first continue every later
     * OnNewPasswordChanged marks a failing password with an error. It is also passed to
     * buildPasswordRequirements.
     */
    var isButtonContinueClicked = false

    override suspend fun effect(action: ChangePasswordAction): ChangePasswordAction? {
        when (action) {

            is ChangePasswordAction.OnContinueClicked -> {
                // Set before the requirements are built, so even the first check runs as an
                // after-continue check.
                isButtonContinueClicked = true
                val passwordCheckedPolicyItems = buildPasswordRequirements(
                    action.newPassword,
                    isButtonContinueClicked
                )
                // The flag is already true here, so this is a single space whenever the
                // requirements fail and empty otherwise.
                val newPasswordError =
                    if (isButtonContinueClicked && !passwordCheckedPolicyItems.isValid) {
                        " "
                    } else {
                        ""
                    }
                return if (passwordCheckedPolicyItems.isValid) {
                    // Reached only when every requirement passes. It passes an empty code, which
                    // becomes the model's pinCode.
                    getCode(
                        type = action.changePasswordType,
                        currentPassword = action.currentPassword,
                        newPassword = action.newPassword,
                        code = ""
                    )
                } else {
                    ChangePasswordAction.GenerateCodeInvalid(
                        errorMessageNewPassword = newPasswordError,
                        passwordConditionUiModel = passwordCheckedPolicyItems
                    )
                }
            }

            is ChangePasswordAction.OnNewPasswordChanged -> {
                val passwordCheckedPolicyItems = buildPasswordRequirements(
                    action.newPassword,
                    isButtonContinueClicked
                )
                // Before any continue, this stays empty even for a failing password. The same
                // failing input gives an empty value before continue and " " after it.
                val newPasswordError = if (isButtonContinueClicked && !passwordCheckedPolicyItems.isValid) {
                    " "
                } else {
                    ""
                }

                return ChangePasswordAction.UpdatePassword(
                    action.newPassword,
                    newPasswordError,
                    passwordCheckedPolicyItems
                )
            }

            else -> {
                // Any other action type yields null.
                return null
            }
        }

    }

    private suspend fun getCode(
        type: ChangePasswordType,
        currentPassword: String,
        newPassword: String,
        code: String
    ): ChangePasswordAction {
        // The account lookup runs for every type, including back-office changes. If the cached
        // account cannot be read, the result is the default error label with empty field errors.
        return when (val account = getActiveAccountUseCase()) {
            is Result.Success -> {
                // For CHANGE_BACK_OFFICE_PASSWORD, accountId is empty and isFromAccountSettings is
                // false. Every other type uses the cached account id and true.
                val accountId = if (type != ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD) {
                    account.value.id
                } else {
                    ""
                }
                val model = PasswordRecoveryModel(
                    accountId = accountId,
                    currentBackofficePassword = currentPassword,
                    newPassword = newPassword,
                    pinCode = code,
                    changePasswordType = type,
                    isFromAccountSettings = type != ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD
                )
                generatePasswordRecoveryCode(model)
            }
            is Result.Failure -> {
                ChangePasswordAction.GenerateCodeFailure(
                    errorMessageCurrentPassword = "",
                    errorMessageNewPassword = "",
                    errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
                )
            }
        }
    }

    private suspend fun generatePasswordRecoveryCode(model: PasswordRecoveryModel): ChangePasswordAction {
        // Returns early without calling the use case when no network is available.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return ChangePasswordAction.ErrorNetworkConnection
        }
        return try {
            when (val response = generatePasswordRecoveryCodeUseCase(model)) {

                is Result.Success -> {
                    val result = response.value
                    // The body's error flag is checked first. Only a body without that flag can
                    // lead to a success action, with or without field errors.
                    if (!result.error) {
                        if (response.errors.isNullOrEmpty()) {
                            ChangePasswordAction.GenerateCodeSuccess(
                                result.secondsToExpire,
                                model
                            )
                        } else {
                            // The "currentBackofficePassword" and "password" entries fill their
                            // own fields, and a missing entry becomes "". joinValuesExcept
                            // combines the values of all other keys into the general message.
                            ChangePasswordAction.GenerateCodeSuccessWithError(
                                result.secondsToExpire,
                                model,
                                response.errors.getOrElse("currentBackofficePassword") {
                                    ""
                                },
                                response.errors.getOrElse("password") {
                                    ""
                                },
                                joinValuesExcept(
                                    listOf(
                                        "currentBackofficePassword",
                                        "password"
                                    ),
                                    response.errors
                                )
                            )
                        }
                    } else {
                        // A body flagged as an error gives empty field errors and uses the server
                        // message, or the default label when the message is null.
                        ChangePasswordAction.GenerateCodeFailure(
                            "",
                            "",
                            result.message ?: labelHelper.getLabel("mobile.error.default")
                        )
                    }
                }
                is Result.Failure -> ChangePasswordAction.GenerateCodeFailure(
                    response.errors.getOrElse("currentBackofficePassword") {
                        ""
                    },
                    response.errors.getOrElse("password") {
                        ""
                    },
                    joinValuesExcept(
                        listOf(
                            "currentBackofficePassword",
                            "password"
                        ),
                        response.errors
                    )
                )
            }
        } catch (e: Exception) {
            // Any Exception thrown while generating the code ends in the default label with both
            // field errors empty.
            ChangePasswordAction.GenerateCodeFailure(
                "", "",
                labelHelper.getLabel("mobile.error.default")
            )
        }
    }
}

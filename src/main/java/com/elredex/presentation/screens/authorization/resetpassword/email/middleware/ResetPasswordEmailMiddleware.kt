/*
 * Validates the email from a send click, calls the reset-password use case and turns each outcome
 * into a follow-up action. The checks run in a fixed order: blank, pattern, network, then the
 * request. The first check that fails decides the result. Server errors come as a keyed map: the
 * "email" entry fills the email slot, and all values joined fill the general one. A thrown error
 * is logged, reported and mapped to a default label.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.middleware

import android.content.Context
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import validation.matchesPattern
import reporting.ErrorReporter
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction.ErrorNetworkConnection
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction.OnSendClicked
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction.OnSendEmailFailure
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction.OnSendEmailSuccess
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction.OnSendEmailSuccessWithError
import labels.LabelHelper
import usecases.ResetPasswordUseCase
import timber.log.Timber

class ResetPasswordEmailMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val resetPasswordUseCase: ResetPasswordUseCase
) : Middleware<ResetPasswordEmailAction>() {

    /**
     * Returns null for every action other than OnSendClicked.
     */
    override suspend fun effect(action: ResetPasswordEmailAction): ResetPasswordEmailAction? {
        return when (action) {
            is OnSendClicked -> {
                val email = action.email

                when {
                    // Blank comes before the pattern check, so an input of "  " gets the
                    // empty-email label, not the invalid one.
                    email.isBlank() -> {
                        val label = labelHelper.getLabel("mobile.registration.account.error_empty_email")
                        OnSendEmailFailure(label, "")
                    }
                    !matchesPattern(email) -> {
                        val label = labelHelper.getLabel("mobile.registration.account.error_invalid_email")
                        OnSendEmailFailure(label, "")
                    }
                    // Network is checked only after local validation, so a malformed email typed
                    // offline still shows the validation message.
                    !context.isNetworkAvailable() -> {
                        ErrorNetworkConnection
                    }
                    else -> {
                        try {
                            when (val result = resetPasswordUseCase.resetPassword(email)) {
                                is Result.Success -> {
                                    val errors = result.errors

                                    // A success with a null or empty error map is a plain success.
                                    // A map such as {"email": "taken"} leads to
                                    // OnSendEmailSuccessWithError instead.
                                    if (errors.isNullOrEmpty()) {
                                        OnSendEmailSuccess
                                    } else {
                                        // A missing "email" key leaves the email slot empty while
                                        // the joined message still carries the other errors.
                                        val errorEmail = errors["email"] ?: ""

                                        OnSendEmailSuccessWithError(errorEmail, errors.joinAllValues())
                                    }
                                }
                                is Result.Failure -> {
                                    // Failure errors are read without a null check, so this branch
                                    // expects the map to be present.
                                    val errorEmail = result.errors["email"] ?: ""

                                    OnSendEmailFailure(errorEmail, result.errors.joinAllValues())
                                }
                            }
                        } catch (error: Throwable) {
                            Timber.e(error)
                            ErrorReporter.report(error)
                            val label = labelHelper.getLabel("mobile.error.default")

                            // The slots are swapped compared with the validation failures: email
                            // is empty and the default label goes in the general message.
                            OnSendEmailFailure("", label)
                        }
                    }
                }
            }
            else -> null
        }
    }
}

package com.elredex.presentation.screens.confirmationcode.middleware

import accountusecases.CreateRealAccountUseCase as CreateAccountUseCase
import account.GenerateCreateWelcomeAccountCodeUseCase
import android.content.Context
import android.text.SpannableString
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import app.extensions.joinValuesExcept
import app.graphql.type.DictionaryPlatform
import app.userdata.GetUserUseCase
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import delay.DelayUseCase
import labels.LabelHelper
import password.ChangeUserPasswordUseCase
import re.GeneratePasswordRecoveryCodeUseCase

// Sends the code typed on the screen with the change of password or the new account it confirms; counts down to a resend.
class ConfirmCodeMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: GetUserUseCase,
    private val delayUseCase: DelayUseCase,
    private val generatePasswordRecoveryCodeUseCase: GeneratePasswordRecoveryCodeUseCase,
    private val changeUserPasswordUseCase: ChangeUserPasswordUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
    private val generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase
) : Middleware<ConfirmCodeAction>() {

    var arguments: ConfirmCodeArguments? = null
    var secondsLeft = 0

    override suspend fun effect(action: ConfirmCodeAction): ConfirmCodeAction? {
        return when (action) {
            is ConfirmCodeAction.OnScreenOpened -> {
                arguments = action.confirmCodeChangePasswordArguments
                secondsLeft = action.confirmCodeChangePasswordArguments.resendCodeSeconds
                ConfirmCodeAction.InitScreen(
                    toolbarTitleText = action.confirmCodeChangePasswordArguments.parentToolbarTitle,
                    headerText = labelHelper.getLabel("mobile.confirmation_code.header"),
                    descriptionText = description(),
                    resendCodeButtonText = labelHelper.getLabel("mobile.confirmation_code.resend_code"),
                    confirmButtonText = labelHelper.getLabel("mobile.confirmation_code.confirm"),
                    isDescriptionVisible = secondsLeft > 0
                )
            }

            is ConfirmCodeAction.InitScreen,
            is ConfirmCodeAction.GenerateNewCodeSuccess,
            is ConfirmCodeAction.UpdateDescriptionWithCounter -> {
                if (secondsLeft > 0) ConfirmCodeAction.RenderCounterUpdated else null
            }

            is ConfirmCodeAction.RenderCounterUpdated -> {
                delayUseCase(1000)
                secondsLeft--
                ConfirmCodeAction.UpdateDescriptionWithCounter(description(), secondsLeft > 0)
            }

            is ConfirmCodeAction.OnConfirmClicked -> {
                if (action.code.isBlank()) return ConfirmCodeAction.ConfirmationInvalid
                if (!context.isNetworkAvailable()) return ConfirmCodeAction.ErrorNetworkConnection
                val args = arguments ?: return null
                if (args.changePasswordRecoveryModel != null) changePassword(action.code) else createAccount(action.code)
            }

            is ConfirmCodeAction.OnResendCodeClicked -> {
                if (!context.isNetworkAvailable()) return ConfirmCodeAction.ErrorNetworkConnection
                generateNewCode()
            }

            else -> null
        }
    }

    private fun description(): SpannableString =
        SpannableString(labelHelper.getLabel("mobile.confirmation_code.resend_in").replace("{seconds}", secondsLeft.toString()))

    private suspend fun changePassword(code: String): ConfirmCodeAction {
        val model = arguments?.changePasswordRecoveryModel ?: return ConfirmCodeAction.ConfirmationInvalid
        return try {
            when (val result = changeUserPasswordUseCase(model.copy(pinCode = code))) {
                is Result.Success -> if (result.errors.isNullOrEmpty()) {
                    ConfirmCodeAction.ConfirmationChangePasswordSuccess(model.isFromAccountSettings)
                } else {
                    ConfirmCodeAction.ConfirmationChangePasswordSuccessWithError(
                        result.errors.getOrElse("pincode") { "" },
                        joinValuesExcept(listOf("pincode"), result.errors),
                        model.isFromAccountSettings
                    )
                }
                is Result.Failure -> ConfirmCodeAction.ConfirmationFailure(
                    result.errors.getOrElse("pincode") { "" },
                    joinValuesExcept(listOf("pincode"), result.errors)
                )
            }
        } catch (e: Exception) {
            ConfirmCodeAction.ConfirmationFailure("", labelHelper.getLabel("mobile.error.default"))
        }
    }

    private suspend fun createAccount(code: String): ConfirmCodeAction {
        val model = arguments?.createAccountRecoveryModel ?: return ConfirmCodeAction.ConfirmationInvalid
        val createRealAccountModel = CreateRealAccountModel(
            platform = if (model.platform == "mt5") DictionaryPlatform.mt5 else DictionaryPlatform.mt4,
            groupId = model.groupId,
            accountGroupId = Optional.presentIfNotNull(model.fixedRateId.ifEmpty { null }),
            leverage = model.leverage,
            mainPassword = Optional.presentIfNotNull(model.mainPassword.ifEmpty { null }),
            investorPassword = Optional.presentIfNotNull(model.investorPassword.ifEmpty { null }),
            bonusSettingId = Optional.presentIfNotNull(model.bonusId.ifEmpty { null }),
            pinCode = Optional.Present(code),
            phoneNumber = Optional.Present(model.phoneFull)
        )
        return try {
            when (val result = createAccountUseCase(createRealAccountModel)) {
                is Result.Success -> if (result.errors.isNullOrEmpty()) {
                    ConfirmCodeAction.ConfirmationCreateAccountSuccess
                } else {
                    ConfirmCodeAction.ConfirmationCreateAccountSuccessWithError(
                        result.errors.getOrElse("pinCode") { "" },
                        joinValuesExcept(listOf("pinCode"), result.errors)
                    )
                }
                is Result.Failure -> ConfirmCodeAction.ConfirmationFailure(
                    result.errors.getOrElse("pinCode") { "" },
                    joinValuesExcept(listOf("pinCode"), result.errors)
                )
            }
        } catch (e: Exception) {
            ConfirmCodeAction.ConfirmationFailure("", labelHelper.getLabel("mobile.error.default"))
        }
    }

    private suspend fun generateNewCode(): ConfirmCodeAction {
        val args = arguments ?: return ConfirmCodeAction.GenerateNewCodeFailure(labelHelper.getLabel("mobile.error.default"))
        return try {
            val result = args.changePasswordRecoveryModel?.let { generatePasswordRecoveryCodeUseCase(it) }
                ?: generateCreateWelcomeAccountCodeUseCase(args.createAccountRecoveryModel?.phoneFull.orEmpty())
            when (result) {
                is Result.Success -> {
                    secondsLeft = result.value.secondsToExpire ?: args.resendCodeSeconds
                    if (result.errors.isNullOrEmpty()) {
                        ConfirmCodeAction.GenerateNewCodeSuccess(description(), secondsLeft > 0)
                    } else {
                        ConfirmCodeAction.GenerateNewCodeSuccessWithError(description(), secondsLeft > 0, result.errors.joinAllValues())
                    }
                }
                is Result.Failure -> ConfirmCodeAction.GenerateNewCodeFailure(
                    result.errors.joinAllValues().ifEmpty { labelHelper.getLabel("mobile.error.default") }
                )
            }
        } catch (e: Exception) {
            ConfirmCodeAction.GenerateNewCodeFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }
}

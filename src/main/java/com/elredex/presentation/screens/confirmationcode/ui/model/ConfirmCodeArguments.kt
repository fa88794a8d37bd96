/*
 * Parcelable arguments for the confirmation-code screen: a parent toolbar title, a resend-code
 * delay in seconds, and optional password-recovery and account-creation models, both null by
 * default.
 */
package com.elredex.presentation.screens.confirmationcode.ui.model

import android.os.Parcelable
import com.elredex.domain.model.account.CreateAccountRecoveryModel
import com.elredex.domain.model.password.PasswordRecoveryModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmCodeArguments(
    val parentToolbarTitle: String,
    val resendCodeSeconds: Int,
    val changePasswordRecoveryModel: PasswordRecoveryModel? = null,
    val createAccountRecoveryModel: CreateAccountRecoveryModel? = null
) : Parcelable

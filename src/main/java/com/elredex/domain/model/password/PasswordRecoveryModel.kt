/*
 * Holds the inputs for a password change or recovery as one Parcelable value.
 */
package com.elredex.domain.model.password

import android.os.Parcelable
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so each property type must be one Parcelize can write.
 */
@Parcelize
data class PasswordRecoveryModel(
    val accountId: String,
    val currentBackofficePassword: String,
    val newPassword: String,
    val changePasswordType: ChangePasswordType,
    val pinCode: String,
    val isFromAccountSettings: Boolean,
) : Parcelable

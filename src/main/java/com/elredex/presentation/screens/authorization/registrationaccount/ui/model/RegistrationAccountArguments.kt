/*
 * Parcelable screen arguments: an email that defaults to empty, optional Google and Facebook
 * tokens, and the required provider type.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui.model

import android.os.Parcelable
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegistrationAccountArguments(
    val email: String = "",
    val googleIdToken: String? = null,
    val facebookAccessToken: String? = null,
    val authProviderType: AuthProviderType
) : Parcelable

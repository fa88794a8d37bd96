/*
 * Bundles the account references, platform, account type and welcome and source flags into a
 * Parcelable argument for the create-account main screen.
 */
package com.elredex.presentation.screens.createaccount.main.ui.model

import android.os.Parcelable
import com.elredex.domain.model.account.OpenAccountReferencesModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateAccountMainArgument(
    val openAccountReferencesModel: OpenAccountReferencesModel,
    val platform: String,
    val accountType: String,
    val isWelcomeAccount: Boolean,
    val isNavigationFromSpa: Boolean = false
) : Parcelable

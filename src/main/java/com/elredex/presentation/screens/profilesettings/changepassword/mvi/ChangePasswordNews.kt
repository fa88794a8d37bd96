/*
 * Sealed set of one-off events the change-password store can emit: moving on to the next screen
 * with optional directions, going back, and showing info or error messages.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class ChangePasswordNews : News {
    /**
     * Directions default to null, so the event can be sent without a destination.
     */
    data class OpenNextScreenAndHidePasswords(val navDirections: NavDirections? = null) : ChangePasswordNews()
    data class OpenNextScreenAndError(val errorMessage: String, val navDirections: NavDirections? = null) : ChangePasswordNews()
    object ComeBack : ChangePasswordNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : ChangePasswordNews()
    data class ShowError(val errorMessage: String) : ChangePasswordNews()
}

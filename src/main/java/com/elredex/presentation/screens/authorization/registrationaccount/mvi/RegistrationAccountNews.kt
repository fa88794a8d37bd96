/*
 * One-off events that the registration account screen sends as News: going back or forward, hiding
 * the keyboard, showing messages and filling in the email.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class RegistrationAccountNews : News {
    object ComeBack : RegistrationAccountNews()
    object HideKeyboard : RegistrationAccountNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : RegistrationAccountNews()
    data class ShowError(val errorMessage: String) : RegistrationAccountNews()
    data class OpenNextScreen(val navDirections: NavDirections? = null) : RegistrationAccountNews()

    /**
     * Combines an error message with an optional navigation target. navDirections defaults to
     * null, so this event can carry the message alone.
     */
    data class OpenNextScreenAndError(val errorMessage: String,
                                      val navDirections: NavDirections? = null,
    ) : RegistrationAccountNews()

    data class SetEmail(val email: String) : RegistrationAccountNews()
}

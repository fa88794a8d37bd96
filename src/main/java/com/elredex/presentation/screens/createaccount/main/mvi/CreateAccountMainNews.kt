/*
 * One-off events that the create-account screen's store emits as News: navigating onward, showing
 * an error or info message, going back, and hiding the keyboard.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import com.elredex.presentation.base.mvi.News

import androidx.navigation.NavDirections

sealed class CreateAccountMainNews : News {
    /**
     * navDirections defaults to null, so this event can be sent without a destination.
     */
    data class OpenNextScreenAndHidePasswords(val navDirections: NavDirections? = null) :
        CreateAccountMainNews()

    data class ShowError(val errorMessage: String) : CreateAccountMainNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : CreateAccountMainNews()

    object ComeBack : CreateAccountMainNews()

    object HideKeyboard : CreateAccountMainNews()
}

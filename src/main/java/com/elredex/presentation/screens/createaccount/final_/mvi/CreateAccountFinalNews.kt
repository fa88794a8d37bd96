/*
 * News events for the final account-creation screen: navigate by NavDirections, go back, open the
 * MT4 app with a login and server, or show an error text.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class CreateAccountFinalNews : News {

    data class OpenNextScreen(val navDirections: NavDirections) : CreateAccountFinalNews()

    object ComeBack : CreateAccountFinalNews()

    data class OpenMt4App(val login: String, val server: String) : CreateAccountFinalNews()

    data class ShowError(val errorMessage: String) : CreateAccountFinalNews()
}

/*
 * One-off MVI effects for the change-PIN screen: show an error or an icon-and-text info message,
 * navigate with an optional error, or return to the previous screen.
 */
package com.elredex.presentation.screens.profilesettings.changepin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class ChangePinNews : News {
    data class ShowError(val content: String) : ChangePinNews()
    data class ShowInfo(val icon: Int, val text: String) : ChangePinNews()
    data class OpenScreenWithPossibleError(val navDirections: NavDirections? = null, val errorMessage: String = "") : ChangePinNews()
    object ComeBack : ChangePinNews()
}

/*
 * One-off events for the language page: an error text, an info message with an integer icon, or
 * going back.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.presentation.base.mvi.News

sealed class ChangeLanguagePageNews : News {
    data class ShowError(val errorMessage: String) : ChangeLanguagePageNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : ChangeLanguagePageNews()
    object ComeBack : ChangeLanguagePageNews()
}

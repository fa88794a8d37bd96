/*
 * Lists the news values for the account settings screen as a sealed class that extends News, so an
 * exhaustive when over them needs no else branch.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class AccountSettingsNews : News {
    object Comeback : AccountSettingsNews()
    data class ComebackWithError(val errorMessage: String) : AccountSettingsNews()
    data class ShowError(val errorMessage: String) : AccountSettingsNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : AccountSettingsNews()
    data class ShowSuccess(val successMessage: String) : AccountSettingsNews()
    data class CopyToClipboardAndShowMessage(val content: String, val label: String, val message: String) :
        AccountSettingsNews()

    /**
     * navDirections defaults to null, so OpenNextScreen() can be built without any destination.
     */
    data class OpenNextScreen(val navDirections: NavDirections? = null) : AccountSettingsNews()
    object HideSwipeRefreshLoader : AccountSettingsNews()
}

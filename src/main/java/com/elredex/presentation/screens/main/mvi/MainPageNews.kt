package com.elredex.presentation.screens.main.mvi

import androidx.navigation.NavDirections
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.main.ui.model.MainPageBottomNavigationUiModel

sealed class MainPageNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : MainPageNews()
    data class ReplaceBottomNavigation(
        val items: List<MainPageBottomNavigationUiModel>,
        val currentSelectedItemId: Int,
    ) : MainPageNews()
    object OpenErrorScreen : MainPageNews()
    data class OpenPage(val page: Int) : MainPageNews()
    object ShowAccountsDialog : MainPageNews()
    object SetEmptyAccountToAllPages : MainPageNews()
    data class ShowInfoDialog(val account: Account) : MainPageNews()
    data class OpenMt4App(val login: String, val server: String) : MainPageNews()
    data class ShowError(val errorMessage: String) : MainPageNews()
    object ShowTransferDialog : MainPageNews()
    data class ShowMoreDialog(val account: Account) : MainPageNews()
    object ShowGracePeriodNotifiersDialog : MainPageNews()
}

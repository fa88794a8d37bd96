/*
 * Holds the leverage screen's UI state. The defaults give a screen that is not loading, with an
 * empty title and no leverages.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

data class AccountLeverageState(
    val isLoading: Boolean = false,
    val toolbarTitle: String = "",
    val listOfLeverages: List<AccountLeverageUiModel> = emptyList()
) : State

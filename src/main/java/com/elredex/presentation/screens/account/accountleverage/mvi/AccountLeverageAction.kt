/*
 * Defines every input the account leverage screen's MVI flow accepts. User events cover opening
 * the screen for an account id, going back, and tapping or confirming a leverage. Outcome events
 * carry loaded leverages, error strings or network failures.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

sealed class AccountLeverageAction: Action {

    data class OnScreenOpened(val accountId: String) : AccountLeverageAction()
    object OnBackPressed: AccountLeverageAction()
    data class OnLeverageClicked(val leverage : AccountLeverageUiModel) : AccountLeverageAction()
    data class OnLeverageSelected(val leverage : AccountLeverageUiModel) : AccountLeverageAction()

    /**
     * Entries from here on carry results rather than user input. Failures hold an error string,
     * while the network error objects carry no detail.
     */
    data class SetLeveragesList(val leverages: List<AccountLeverageUiModel>) : AccountLeverageAction()
    data class GetLeveragesListFailure(val error: String) : AccountLeverageAction()
    object SelectLeverageSuccess : AccountLeverageAction()
    data class SelectLeverageFailure(val error: String) : AccountLeverageAction()
    object GetLeveragesNetworkError : AccountLeverageAction()
    object NetworkError: AccountLeverageAction()
    data class ShowWarningDialog(val leverage: AccountLeverageUiModel): AccountLeverageAction()
}

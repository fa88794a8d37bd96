/*
 * Defines the closed set of actions for the account settings screen as one sealed class that
 * extends Action. Cases that need no data are singleton objects. Cases that carry a value are data
 * classes, holding an Account, an account number, an account id, a SpaLocaleScenario or an error
 * message.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario

sealed class AccountSettingsAction : Action {

    object OnScreenOpened : AccountSettingsAction()
    object OnSwipeRefreshUsed : AccountSettingsAction()
    object OnChangeTradePasswordClicked : AccountSettingsAction()
    object OnChangeInvestorPasswordClicked : AccountSettingsAction()
    object OnAccountNumberCopyClicked : AccountSettingsAction()
    object OnLeverageClicked : AccountSettingsAction()

    object OnBackPressed : AccountSettingsAction()

    /**
     * Being a data class, two UpdateUi actions whose Account values are equal also compare equal.
     */
    data class UpdateUi(val account: Account) : AccountSettingsAction()
    object FailureGetAccount : AccountSettingsAction()
    data class CopyAccountNumber(val accountNumber: String) : AccountSettingsAction()
    data class OpenLeverageScreen(val accountId: String) : AccountSettingsAction()
    object GetUserFailed : AccountSettingsAction()
    data class OpenSpaWithPersonalData(val spaLocaleScenario: SpaLocaleScenario) : AccountSettingsAction()
    data class OnUpdateAccountDataFailure(val errorMessage: String) : AccountSettingsAction()
    object ErrorNetworkConnection : AccountSettingsAction()
}

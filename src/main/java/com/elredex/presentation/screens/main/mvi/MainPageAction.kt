/*
 * Defines the closed set of actions for the main page under the shared Action type. Members with
 * no data are singleton objects, and members that carry an id, model, flag or message are data
 * classes. Because the class is sealed, a `when` over MainPageAction can be exhaustive, so adding
 * a member makes every such `when` handle it. Data-class members compare by value, while each
 * object member is a single instance.
 */
package com.elredex.presentation.screens.main.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import app.navigation.ClickSource

sealed class MainPageAction : Action {
    /**
     * The light-mode state arrives as a plain Boolean, so two OnScreenOpened actions with the same
     * flag are equal.
     */
    data class OnScreenOpened(val isEnabledLightMode: Boolean) : MainPageAction()
    object OnScreenStarted : MainPageAction()
    object OnScreenStopped : MainPageAction()
    object OnNetworkAvailable : MainPageAction()
    object OnNetworkLost : MainPageAction()
    /**
     * itemId is a raw Int with no range check here, so which item it means is settled by whoever
     * sends and reads it.
     */
    data class OnBottomNavigationItemClicked(val itemId: Int) : MainPageAction()
    object OnProfileMenuClicked : MainPageAction()
    /**
     * Holds the AccountObserverModel without changing it, and equal models give equal actions.
     */
    data class UpdateAccountData(val model: AccountObserverModel) : MainPageAction()
    object OnAccountsClicked : MainPageAction()
    object OnOpenEconomicCalendarClicked : MainPageAction()
    object OnAccountInfoClicked : MainPageAction()
    data class OnAccountInfoButtonClicked(val accountInfoType: AccountInfoType) : MainPageAction()
    /**
     * accountId is a plain String, and an empty or unknown id is not rejected here.
     */
    data class OnNewAccountSelected(val accountId: String) : MainPageAction()
    object OnCreateNewRealAccountClicked : MainPageAction()
    object OnCreateNewDemoAccountClicked : MainPageAction()
    data class OnAccountTransferItemClicked(
        val accountTransferType: AccountTransferType,
    ) : MainPageAction()

    /**
     * Carries the ClickSource of the tap, so a handler can tell apart the places where a trade
     * starts.
     */
    data class OnTradeClicked(val callFromFlowType: ClickSource) : MainPageAction()
    object OnTransferClicked : MainPageAction()
    object OnChangeBalanceClicked : MainPageAction()
    object OnDepositClicked : MainPageAction()
    object OnWithdrawClicked : MainPageAction()
    object OnAccountSettingsButtonClicked : MainPageAction()
    object OnMoreButtonClicked : MainPageAction()
    data class OnAccountMoreItemClicked(val accountMoreType: AccountMoreType) : MainPageAction()
    data class OnTradeInstrumentClicked(val instrumentSymbol: String) : MainPageAction()

    object GetAccountFailed : MainPageAction()
    object SetEmptyAccountToAllPages : MainPageAction()
    data class OpenChooseNewAccountType(val accountType: ChooseAccountType) : MainPageAction()
    data class ShowAccountInfoDialog(val account: Account) : MainPageAction()
    /**
     * login and server are both String, so passing them in swapped order still compiles.
     */
    data class OpenMtApp(val login: String, val server: String) : MainPageAction()
    /**
     * url and title are both String, so a swapped order would also compile.
     */
    data class OpenMtTerminal(val url: String, val title: String) : MainPageAction()
    data class OpenTradeFailed(val message: String) : MainPageAction()
    /**
     * All three values are required and have no defaults.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario,
    ) : MainPageAction()

    object ShowAccountTransferDialog : MainPageAction()
    data class OpenInternalTransferScreen(val accountId: String) : MainPageAction()
    /**
     * Takes no account id, unlike OpenInternalTransferScreen.
     */
    object OpenExternalTransferScreen : MainPageAction()
    data class OpenChangeBalanceScreen(val accountId: String) : MainPageAction()
    data class OpenDepositScreen(val accountId: String) : MainPageAction()
    data class OpenWithdrawScreen(val accountId: String) : MainPageAction()
    data class OpenAccountSettingsScreen(val accountId: String) : MainPageAction()
    data class ShowAccountMoreDialog(val account: Account) : MainPageAction()

    /**
     * Has no payload, so every use refers to the same instance.
     */
    object ShowGracePeriodNotifiersDialog : MainPageAction()
}

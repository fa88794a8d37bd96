/*
 * Maps each screen action to a pair of an optional new state and an optional one-shot news event;
 * a null in either slot means the state is left as is or no event is sent. Only three actions
 * touch state: opening the screen turns loading on, and receiving account data or failing to get
 * it turns loading off. UpdateUi also records whether the account is live in a mutable field. The
 * change-password actions read that field to pick the real or demo password type, so their result
 * depends on whether UpdateUi ran earlier. The other actions build navigation directions or error
 * messages, falling back to a default label.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.CopyAccountNumber
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.ErrorNetworkConnection
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.FailureGetAccount
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.GetUserFailed
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OnBackPressed
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OnChangeInvestorPasswordClicked
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OnChangeTradePasswordClicked
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OnScreenOpened
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OnUpdateAccountDataFailure
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OpenLeverageScreen
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.OpenSpaWithPersonalData
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction.UpdateUi
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.Comeback
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.ComebackWithError
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.CopyToClipboardAndShowMessage
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.HideSwipeRefreshLoader
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.OpenNextScreen
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.ShowError
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews.ShowInfo
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsFragmentDirections
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R
import labels.LabelHelper

class AccountSettingsReducer(private val labelHelper: LabelHelper) :
    Reducer<AccountSettingsState, AccountSettingsAction, AccountSettingsNews> {

    /**
     * Written only by UpdateUi and read by the two change-password actions. It starts as true, so
     * a password click before any account arrives picks the real-account type. It lives on the
     * reducer instance rather than in the state, so it is shared by every reduce call on this
     * instance.
     */
    var isRealAccount = true

    override suspend fun reduce(state: AccountSettingsState, action: AccountSettingsAction)
            : Pair<AccountSettingsState?, AccountSettingsNews?> =
        when (action) {
            is OnScreenOpened -> {
                // Only the loading flag changes; the rest of the previous state is copied over and
                // no event is sent.
                Pair(
                    state.copy(
                        isLoading = true
                    ), null
                )
            }
            is OnBackPressed -> {
                // A null state leaves the current state untouched; only the leave-screen event is
                // emitted.
                Pair(null, Comeback)
            }
            is CopyAccountNumber -> {
                val message = labelHelper.getLabel("mobile.account_settings.success_message")
                // The account number and the confirmation label travel in one event, so the view
                // can copy the number and show the message together.
                Pair(null, CopyToClipboardAndShowMessage(action.accountNumber, "", message))
            }
            is OnChangeTradePasswordClicked -> {
                // Example: after UpdateUi with an account whose isLiveAccount is false, the field
                // is false, so this yields CHANGE_DEMO_TRADING_PASSWORD.
                val type = if (isRealAccount) ChangePasswordType.CHANGE_TRADING_PASSWORD
                else ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD
                val direction = AccountSettingsFragmentDirections.accountSettingsToChangePassword(type)
                Pair(null, OpenNextScreen(direction))
            }
            is OnChangeInvestorPasswordClicked -> {
                // Uses the same live-or-demo rule as the trading password, but picks the investor
                // password types.
                val type = if (isRealAccount) ChangePasswordType.CHANGE_INVESTOR_PASSWORD
                else ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD
                val direction = AccountSettingsFragmentDirections.accountSettingsToChangePassword(type)
                Pair(null, OpenNextScreen(direction))
            }
            is UpdateUi -> {
                // Stored before the new state is built, so later password clicks see the kind of
                // this account.
                isRealAccount = action.account.isLiveAccount
                // Every title comes from a label and every value from the account. The leverage is
                // shown as a ratio: a leverage of 500 becomes "1:500". The tradable flag alone
                // controls whether all three rows show: change trading password, change investor
                // password and leverage. HideSwipeRefreshLoader stops a pull-to-refresh spinner at
                // the same time that isLoading turns false.
                Pair(
                    state.copy(
                        isLoading = false,
                        toolbarTitle = labelHelper.getLabel("mobile.account_settings.toolbar_title"),
                        detailsTitle = labelHelper.getLabel("mobile.account_settings.details_title"),
                        accountNumberTitle = labelHelper.getLabel("mobile.account_settings.account_number"),
                        accountNumberValue = action.account.accountNumber,
                        accountServerNameTitle = labelHelper.getLabel("mobile.account_settings.server_name"),
                        accountServerNameValue = action.account.server,
                        accountTypeTitle = labelHelper.getLabel("mobile.account_settings.account_type"),
                        accountTypeValue = action.account.accountType,
                        accountCurrencyTitle = labelHelper.getLabel("mobile.account_settings.account_currency"),
                        accountCurrencyValue = action.account.currency,
                        accountLeverageTitle = labelHelper.getLabel("mobile.account_settings.leverage_title"),
                        accountLeverageValue = "1:${action.account.leverage}",
                        changeTradePasswordTitle =
                        labelHelper.getLabel("mobile.account_settings.button.change_trading_password"),
                        changeInvestorPasswordTitle =
                        labelHelper.getLabel("mobile.account_settings.button.change_investor_password"),
                        needShowChangeTradePassword = action.account.tradable,
                        needShowChangeInvestorPassword = action.account.tradable,
                        needShowLeverage = action.account.tradable,
                    ),
                    HideSwipeRefreshLoader
                )
            }
            is FailureGetAccount -> {
                // Clears loading so the screen does not stay busy, and asks it to leave with the
                // default error label.
                Pair(
                    state.copy(
                        isLoading = false
                    ),
                    ComebackWithError(labelHelper.getLabel("mobile.error.default"))
                )
            }
            is OpenLeverageScreen -> {
                // The account id from the action is passed straight into the leverage screen's
                // direction.
                Pair(
                    null, OpenNextScreen(
                        AccountSettingsFragmentDirections.accountSettingsToAccountLeverage(action.accountId)
                    )
                )
            }
            is OpenSpaWithPersonalData -> {
                // The title is looked up from the label key of the personal-data endpoint type,
                // and the action's locale scenario is passed through unchanged.
                Pair(
                    null,
                    OpenNextScreen(
                        AccountSettingsFragmentDirections.accountSettingsToSpa(
                            SpaArgument(
                                labelHelper.getLabel(SpaEndpointType.SPA_PERSONAL_DATA.getSpaTitleLabelKey()),
                                SpaEndpointType.SPA_PERSONAL_DATA,
                                action.spaLocaleScenario
                            )
                        )
                    )
                )
            }
            is GetUserFailed -> {
                // Unlike FailureGetAccount, this shows the error in place and keeps the user on
                // the screen.
                Pair(null, ShowError(labelHelper.getLabel("mobile.error.default")))
            }
            is OnUpdateAccountDataFailure -> {
                // The server message is preferred when it is present. Example: an errorMessage of
                // "Server busy" is shown as is, while an empty one falls back to the default error
                // label.
                val errorMessage = action.errorMessage.takeIf { it.isNotEmpty() }
                    ?: labelHelper.getLabel("mobile.error.default")
                Pair(null, ShowError(errorMessage))
            }
            is ErrorNetworkConnection -> {
                // A network failure pairs the network-error icon with the network label, instead
                // of using the generic error event.
                Pair(
                    null,
                    ShowInfo(
                        R.drawable.ic_network_error,
                        labelHelper.getLabel("mobile.error.network")
                    )
                )
            }
            else -> Pair(null, null)
        }
}

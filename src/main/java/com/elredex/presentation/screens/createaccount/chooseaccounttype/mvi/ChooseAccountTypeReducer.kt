/*
 * Turns each action on the choose-account-type screen into a pair made of an optional new
 * ChooseAccountTypeState and an optional one-shot ChooseAccountTypeNews. Opening the screen fills
 * the toolbar and tab labels from LabelHelper and turns the skeleton on. The account-type load
 * results turn it off and pass the lists on through SetupDataAndError. A click on an account type
 * turns the loader on, and the reference, verification-stub and error outcomes turn it off while
 * sending navigation or error news.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.ErrorNetworkConnection
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.GetAccountReferencesFailure
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.GetAccountReferencesSuccessWithPossibleError
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.GetAccountsTypesFailure
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.GetAccountsTypesSuccess
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.GetAccountsTypesSuccessWithError
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.OnAccountTypeClicked
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.OnBackPressed
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.OnMt4AccountsTypesSelected
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.OnMt5AccountsTypesSelected
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.OnScreenOpened
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction.OpenVerificationStubScreen
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews.ComeBack
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews.OpenNextScreenWithError
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews.SetupDataAndError
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews.ShowInfo
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeFragmentDirections
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import labels.LabelHelper

/**
 * Holds no state of its own; LabelHelper is its only dependency, and it turns label keys into
 * display text.
 */
class ChooseAccountTypeReducer constructor(
    private val labelHelper: LabelHelper
) : Reducer<ChooseAccountTypeState, ChooseAccountTypeAction, ChooseAccountTypeNews> {

    /**
     * Overridden only to pass the same arguments to the base Reducer's invoke, so any behaviour
     * wrapped around reduce comes from there.
     */
    override suspend fun invoke(
        state: ChooseAccountTypeState,
        action: ChooseAccountTypeAction
    ): Pair<ChooseAccountTypeState?, ChooseAccountTypeNews?> = super.invoke(state, action)

    /**
     * Runs inside with(state), so bare copy calls and flag reads act on the incoming state.
     * Navigation and errors share OpenNextScreenWithError: a references success sends directions
     * to CreateAccountMain together with the action's errorMessage, the verification stub sends
     * directions only, and GetAccountReferencesFailure sends only errorMessage.
     */
    override suspend fun reduce(
        state: ChooseAccountTypeState,
        action: ChooseAccountTypeAction
    ): Pair<ChooseAccountTypeState?, ChooseAccountTypeNews?> = with(state) {
        // The two loading flags stay separate. isLoadingSkeleton covers the account-type load and
        // is cleared by the success, success-with-error and failure results. isLoadingLoader
        // covers a clicked account and is cleared by the references result, the verification stub,
        // ErrorNetworkConnection and GetAccountReferencesFailure. An unmatched action falls to
        // else and yields Pair(null, null).
        when (action) {
            is OnScreenOpened -> {
                // Only CHOOSE_ACCOUNT_TYPE_FROM_REAL gets the real title; every other
                // ChooseAccountType value falls through to the demo title.
                val toolbarTitle =
                    if (action.chooseAccountType == ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL) {
                        labelHelper.getLabel("mobile.create_account.choose_account_type.real_title")
                    } else {
                        labelHelper.getLabel("mobile.create_account.choose_account_type.demo_title")
                    }
                // The tab labels come from fixed keys and do not depend on the chosen account
                // type.
                val tabCFD =
                    labelHelper.getLabel("mobile.create_account.choose_account_type.tab_one_label")
                val tabForex = labelHelper.getLabel(
                    "mobile.create_account.choose_account_type.tab_two_label"
                )
                // Turning the skeleton on here is what the later account-type results undo, and
                // this branch sends no news. The explicit state.copy is the same call as the bare
                // copy used elsewhere.
                Pair(
                    state.copy(
                        toolbarTitle = toolbarTitle,
                        tabOneLabel = tabCFD,
                        tabTwoLabel = tabForex,
                        isLoadingSkeleton = true
                    ),
                    null
                )
            }

            is OnBackPressed -> Pair(null, ComeBack)

            is OnAccountTypeClicked -> Pair(copy(isLoadingLoader = true), null)

            is GetAccountsTypesSuccess -> Pair(
                copy(isLoadingSkeleton = false),
                SetupDataAndError(
                    action.listOfMt5AccountsTypes,
                    action.listOfMt4AccountsTypes,
                    ""
                )
            )
            is GetAccountReferencesSuccessWithPossibleError -> Pair(
                copy(isLoadingLoader = false),
                OpenNextScreenWithError(
                    ChooseAccountTypeFragmentDirections.chooseAccountTypeToCreateAccountMain(
                        CreateAccountMainArgument(
                            action.openAccountReferencesModel,
                            action.platform,
                            action.accountType,
                            action.isWelcomeAccount
                        )
                    ),
                    action.errorMessage
                )
            )

            is OpenVerificationStubScreen -> Pair(
                copy(isLoadingLoader = false),
                OpenNextScreenWithError(
                    navDirections = ChooseAccountTypeFragmentDirections.chooseAccountTypeToVerificationStubScreen(
                        VerificationStubScreenArgument(action.verificationStubScreenType,
                            action.createAccountArgument, spaLocaleScenario = action.spaLocaleScenario)
                    )
                )
            )

            is OnMt5AccountsTypesSelected -> if (!this.isSelectedMt5Tab) {
                // Example: from the default state, where both flags are false,
                // OnMt5AccountsTypesSelected sets isSelectedMt5Tab true and isSelectedMt4Tab
                // false. After any tab selection, exactly one tab flag is true.
                Pair(copy(isSelectedMt5Tab = true, isSelectedMt4Tab = false), null)
            } else {
                // Selecting the tab that is already marked yields Pair(null, null), so neither a
                // copy nor news is produced.
                Pair(null, null)
            }

            is OnMt4AccountsTypesSelected -> if (!this.isSelectedMt4Tab) {
                // Mirrors the Mt5 branch: the first Mt4 selection also clears the Mt5 flag.
                Pair(copy(isSelectedMt4Tab = true, isSelectedMt5Tab = false), null)
            } else {
                // A repeated Mt4 selection gives the same empty pair. Further down,
                // GetAccountsTypesFailure still sends SetupDataAndError, with two empty lists, and
                // ErrorNetworkConnection sends ShowInfo with the network error icon and label.
                Pair(null, null)
            }

            is GetAccountsTypesSuccessWithError -> Pair(
                copy(isLoadingSkeleton = false),
                SetupDataAndError(
                    action.listOfMt5AccountsTypes, action.listOfMt4AccountsTypes,
                    action.errorMessage
                )
            )

            is GetAccountsTypesFailure ->
                Pair(
                    copy(isLoadingSkeleton = false),
                    SetupDataAndError(emptyList(), emptyList(), action.errorMessage)
                )

            is ErrorNetworkConnection ->
                Pair(
                    copy(isLoadingLoader = false),
                    ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = labelHelper.getLabel("mobile.error.network")
                    )
                )

            is GetAccountReferencesFailure ->
                Pair(
                    copy(isLoadingLoader = false),
                    OpenNextScreenWithError(errorMessage = action.errorMessage)
                )

            else -> Pair(null, null)
        }
    }
}

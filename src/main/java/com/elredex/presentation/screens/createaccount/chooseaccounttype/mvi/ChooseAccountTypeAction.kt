/*
 * Defines every event the choose-account-type screen can receive as one sealed hierarchy of Action
 * types. They cover user input (screen open, back press, account type click, platform switches),
 * the results of loading account type lists and account references, and a request to open a
 * verification stub screen. Being sealed, a `when` over these types can be exhaustive.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class ChooseAccountTypeAction : Action {

    data class OnScreenOpened(val chooseAccountType: ChooseAccountType) : ChooseAccountTypeAction()

    object OnBackPressed : ChooseAccountTypeAction()

    /**
     * The platform, accountType and isWelcomeAccount values here reappear in
     * GetAccountReferencesSuccessWithPossibleError.
     */
    data class OnAccountTypeClicked(
        val groupSetId: String,
        val platform: String,
        val accountType: String,
        val isWelcomeAccount: Boolean
    ) : ChooseAccountTypeAction()

    /**
     * Carries only an index, unlike OnAccountTypeClicked, which carries the platform as a string.
     */
    data class OnAccountTypePlatformChanged(val position: Int): ChooseAccountTypeAction()

    data class GetAccountsTypesSuccess(
        val listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>
    ) : ChooseAccountTypeAction()

    /**
     * Holds both lists and an error text together, so a partial result can still be shown
     * alongside the error.
     */
    data class GetAccountsTypesSuccessWithError(
        val listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val errorMessage: String
    ) : ChooseAccountTypeAction()

    data class GetAccountsTypesFailure(val errorMessage: String) : ChooseAccountTypeAction()

    /**
     * errorMessage defaults to an empty string, so it can be omitted when building this action.
     */
    data class GetAccountReferencesSuccessWithPossibleError(
        val openAccountReferencesModel: OpenAccountReferencesModel,
        val platform: String,
        val accountType: String,
        val isWelcomeAccount: Boolean,
        val errorMessage: String = ""
    ) : ChooseAccountTypeAction()

    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val createAccountArgument: CreateAccountMainArgument,
        val spaLocaleScenario: SpaLocaleScenario
    ) : ChooseAccountTypeAction()


    data class GetAccountReferencesFailure(val errorMessage: String) : ChooseAccountTypeAction()

    /**
     * Carries no message, unlike the other failure actions.
     */
    object ErrorNetworkConnection : ChooseAccountTypeAction()

    object OnMt5AccountsTypesSelected : ChooseAccountTypeAction()

    object OnMt4AccountsTypesSelected: ChooseAccountTypeAction()
}

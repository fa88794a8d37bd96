/*
 * Defines the closed set of actions for the final account-creation screen, each implementing
 * Action and carrying only the data its event needs, such as an account, a terminal URL and title,
 * a login and server, or an error message. Because the class is sealed, a `when` over
 * CreateAccountFinalAction can be exhaustive without an else branch.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class CreateAccountFinalAction : Action {

    data class InitScreen(val account: Account) : CreateAccountFinalAction()

    data class OpenMtTerminal(val url: String, val title: String) : CreateAccountFinalAction()

    data class OpenMtApp(val login: String, val server: String) : CreateAccountFinalAction()

    data class OnScreenOpened(val isEnabledLightMode: Boolean) : CreateAccountFinalAction()

    /**
     * OnCloseClicked and OnActionClicked carry no data, so each is a single object instance rather
     * than a data class.
     */
    object OnCloseClicked : CreateAccountFinalAction()

    object OnActionClicked : CreateAccountFinalAction()

    data class OpenDepositScreen(val accountId: String)  : CreateAccountFinalAction()

    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario
    ) : CreateAccountFinalAction()

    data class OpenTradeFailed(val message: String) : CreateAccountFinalAction()
}

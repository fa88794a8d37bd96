/*
 * Closed set of navigation outcomes: each subclass names one destination or failure and carries
 * the data it needs, such as an account id, a terminal URL and title, or a login and server.
 * Because the class is sealed, a when over it can be exhaustive, and the two destinations without
 * arguments are singletons.
 */
package app.navigation

import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class NavigationAction {
    /**
     * The message defaults to empty, so the failure can be raised without text.
     */
    data class Mt5TradeUrlFailed(val message: String = "") : NavigationAction()
    data class OpenMt5Terminal(val url: String, val title: String) : NavigationAction()
    data class OpenMt4App(val login: String, val server: String) : NavigationAction()
    data class OpenInternalTransferScreen(val accountId: String) : NavigationAction()
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario
    ) : NavigationAction()

    data class OpenChangeBalanceScreen(val accountId: String) : NavigationAction()
    data class OpenDepositScreen(val accountId: String) : NavigationAction()
    data class OpenWithdrawScreen(val accountId: String) : NavigationAction()
    object OpenDefaultScreen : NavigationAction()
    object OpenMainScreen : NavigationAction()
}

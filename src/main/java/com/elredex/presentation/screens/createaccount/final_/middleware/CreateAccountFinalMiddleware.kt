/*
 * Turns actions from the final account-creation screen into follow-up actions. On screen open it
 * loads the active cached account into currentAccount, tracks an analytics event, stores the
 * light-mode flag and emits InitScreen. On a click it reads that stored state, asks
 * ActionButtonsHelper for a trade or deposit navigation and maps the resulting NavigationAction to
 * a screen action. The click path depends on OnScreenOpened having run first. Before that,
 * currentAccount is null and light mode is true.
 */
package com.elredex.presentation.screens.createaccount.final_.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalAction
import actionbuttons.ActionButtonsHelper
import app.navigation.ClickSource
import app.navigation.NavigationAction
import he.GetActiveCachedAccountUseCase
import analytics.AnalyticsUseCase
import extensions.orFalse

class CreateAccountFinalMiddleware(
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val actionButtonsHelper: ActionButtonsHelper,
    private val getActiveAccountUseCase: GetActiveCachedAccountUseCase,
) : Middleware<CreateAccountFinalAction>() {

    /**
     * Shared by the open and click paths; within this class only getActiveAccount assigns it.
     */
    var currentAccount: Account? = null
    /**
     * Keeps its default until OnScreenOpened supplies the screen's value, and is only read by the
     * trade branch.
     */
    var isLightModeEnabled: Boolean = true

    override suspend fun effect(action: CreateAccountFinalAction): CreateAccountFinalAction? {
        return when (action) {
            is CreateAccountFinalAction.OnScreenOpened -> {
                getActiveAccount()
                sendAnalyticsEvent.track(AnalyticsEvent.SuccessOpenAccount)
                isLightModeEnabled = action.isEnabledLightMode
                // When the lookup fails, no InitScreen is emitted, though the analytics event has
                // already been tracked.
                currentAccount?.let { CreateAccountFinalAction.InitScreen(it) }
            }
            is CreateAccountFinalAction.OnActionClicked -> {
                getActionForButton()
            }
            else -> null
        }
    }

    /**
     * With a null account, isWelcome.orFalse() is false and serverType is null rather than "demo",
     * so the deposit branch runs with a null account.
     */
    private suspend fun getActionForButton(): CreateAccountFinalAction? {
        val clickedFrom = ClickSource.CLICK_FROM_CREATE_ACCOUNT_FINAL
        // Welcome live accounts and demo accounts go to trading; all others to deposit or verification
        return if ((currentAccount?.isWelcome.orFalse() && currentAccount?.serverType == "live")
            || currentAccount?.serverType == "demo"
        ) {
            // Helper results other than these three map to null, so nothing follows the click.
            when (val action = actionButtonsHelper.processTradeClick(
                currentAccount,
                clickedFrom,
                isLightModeEnabled
            )) {
                is NavigationAction.OpenMt5Terminal -> CreateAccountFinalAction.OpenMtTerminal(
                    action.url,
                    action.title
                )
                is NavigationAction.Mt5TradeUrlFailed -> CreateAccountFinalAction.OpenTradeFailed(
                    action.message
                )
                is NavigationAction.OpenMt4App -> CreateAccountFinalAction.OpenMtApp(
                    action.login,
                    action.server
                )
                else -> null
            }
        } else {
            when (val action = actionButtonsHelper.processingOnDepositClick(currentAccount, clickedFrom)) {
                is NavigationAction.OpenDepositScreen -> CreateAccountFinalAction.OpenDepositScreen(
                    action.accountId
                )
                is NavigationAction.OpenVerificationStubScreen -> CreateAccountFinalAction.OpenVerificationStubScreen(
                    verificationStubScreenType = action.verificationStubScreenType,
                    accountId = action.accountId.orEmpty(),
                    spaRemoteScenario = action.spaRemoteScenario
                )
                else -> null
            }
        }
    }

    /**
     * Failure sets null rather than keeping an account from an earlier call.
     */
    private suspend fun getActiveAccount() {
        currentAccount = when (val result = getActiveAccountUseCase()) {
            is Result.Failure -> null
            is Result.Success -> result.value
        }
    }
}

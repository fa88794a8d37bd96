/*
 * Turns each action on the account-created screen into a kotlin Pair of an optional new state and
 * an optional one-off news event. The OnScreenOpened and InitScreen actions copy label text and
 * account values into the state they receive, and emit no news. The navigation, close and error
 * actions return null in the state slot and emit news. That news carries a navigation direction,
 * login and server data, or an error message. Every piece of visible text comes from labelHelper
 * by a label key. The only exceptions are the account number, the server name and a non-blank
 * error message taken from the action.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createaccount.final_.ui.CreateAccountFinalFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import kotlin.Pair as DualText
import labels.LabelHelper

/**
 * Its only field is labelHelper, so each result depends only on the given state, the action and
 * label lookups.
 */
class CreateAccountFinalReducer(
    private val labelHelper: LabelHelper
) : Reducer<CreateAccountFinalState, CreateAccountFinalAction, CreateAccountFinalNews> {

    /**
     * Both state-filling branches copy onto the incoming state and set disjoint fields. Titles set
     * by OnScreenOpened therefore survive a later InitScreen, and the reverse also holds, whatever
     * order the two arrive in.
     */
    override suspend fun reduce(
        state: CreateAccountFinalState,
        action: CreateAccountFinalAction
    ): DualText<CreateAccountFinalState?, CreateAccountFinalNews?> =
        when (action) {
            is CreateAccountFinalAction.OnScreenOpened -> {
                val title = labelHelper.getLabel("mobile.create_account_completed.header")
                val accountNumberTitle = labelHelper.getLabel("mobile.create_account_completed.account_number")
                val serverNameTitle = labelHelper.getLabel("mobile.create_account_completed.server_name")
                val advice = labelHelper.getLabel("mobile.create_account_completed.description")

                DualText(
                    state.copy(
                        title = title,
                        accountNumberTitle = accountNumberTitle,
                        serverNameTitle = serverNameTitle,
                        advice = advice
                    ),
                    null
                )
            }
            is CreateAccountFinalAction.InitScreen -> {
                // Only the exact string "demo" picks the demo subtitle. Any other serverType,
                // including "live", an empty string or "Demo", gets the real subtitle.
                val description = if (action.account.serverType == "demo") {
                    labelHelper.getLabel("mobile.create_account_completed.subtitle_demo")
                } else {
                    labelHelper.getLabel("mobile.create_account_completed.subtitle_real")
                }
                val accountNumberValue = action.account.accountNumber
                val serverNameValue = action.account.server
                // Example: a live welcome account on "mt5" gets the mt5 demo button label, while a
                // live account that is not a welcome account gets the real button label.
                val actionButtonText =
                    getActionButtonText(
                        action.account.isWelcome,
                        action.account.platform,
                        action.account.serverType
                    )

                DualText(
                    state.copy(
                        description = description,
                        accountNumberValue = accountNumberValue,
                        serverNameValue = serverNameValue,
                        actionButtonText = actionButtonText
                    ),
                    null
                )
            }
            is CreateAccountFinalAction.OnCloseClicked -> {
                // Closing changes no state and only emits ComeBack.
                DualText(null, CreateAccountFinalNews.ComeBack)
            }
            is CreateAccountFinalAction.OpenDepositScreen -> {
                // The title key comes from the same endpoint type passed into SpaArgument below,
                // so the default title always matches the endpoint opened.
                val title =
                    labelHelper.getLabel(getSpaTitleLabelKey(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT))

                DualText(
                    null,
                    CreateAccountFinalNews.OpenNextScreen(
                        CreateAccountFinalFragmentDirections.createAccountFinalToSpa(
                            SpaArgument(
                                defaultTitle = title,
                                endpoint = SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT,
                                params = SpaParams(
                                    accountId = action.accountId,
                                    remoteScenario = SpaRemoteScenario.DEPOSIT
                                )
                            )
                        )
                    )
                )
            }
            is CreateAccountFinalAction.OpenVerificationStubScreen -> {
                // The type, account id and scenario are passed on from the action unchanged, and
                // no label is resolved here.
                DualText(
                    null,
                    CreateAccountFinalNews.OpenNextScreen(
                        CreateAccountFinalFragmentDirections.createAccountFinalToVerificationStubScreen(
                            VerificationStubScreenArgument(
                                action.verificationStubScreenType,
                                null,
                                action.accountId,
                                action.spaRemoteScenario
                            )
                        )
                    )
                )
            }
            is CreateAccountFinalAction.OpenMtTerminal -> {
                DualText(
                    null,
                    CreateAccountFinalNews.OpenNextScreen(
                        CreateAccountFinalFragmentDirections.createAccountFinalToTerminal(
                            TerminalArgument(url = action.url, title = action.title)
                        )
                    )
                )
            }
            is CreateAccountFinalAction.OpenMtApp -> {
                // The login and server are passed through exactly as the action carries them.
                DualText(
                    null,
                    CreateAccountFinalNews.OpenMt4App(
                        login = action.login,
                        server = action.server
                    )
                )
            }
            is CreateAccountFinalAction.OpenTradeFailed -> {
                val actionMessage = action.message
                // A null, empty or whitespace-only message, such as "  ", falls back to the
                // "mobile.error.default" label. Any other message is shown as given.
                val message = if (actionMessage.isNullOrBlank()) {
                    labelHelper.getLabel("mobile.error.default")
                } else {
                    actionMessage
                }
                DualText(null, CreateAccountFinalNews.ShowError(errorMessage = message))
            }
            // Other actions produce neither a new state nor news
            else -> DualText(null, null)
        }

    /**
     * The branches are tried from top to bottom and the first match wins. For demo accounts
     * isWelcome is never checked. Any platform other than "mt4" or "mt5", and any serverType other
     * than "live" or "demo", ends in the real button label.
     */
    private suspend fun getActionButtonText(
        isWelcome: Boolean,
        platform: String,
        serverType: String
    ): String =
        when {
            serverType == "live" && isWelcome && platform == "mt4" -> {
                labelHelper.getLabel("mobile.create_account_completed.demo_button_mt4_title")
            }
            // && binds tighter than ||, so this reads as (live, welcome and mt5) or (demo and
            // mt5).
            serverType == "live" && isWelcome && platform == "mt5" ||
                serverType == "demo" && platform == "mt5" -> {
                labelHelper.getLabel("mobile.create_account_completed.demo_button_mt5_title")
            }
            // A demo mt4 account gets the same label as a live welcome mt4 account.
            serverType == "demo" && platform == "mt4" -> {
                labelHelper.getLabel("mobile.create_account_completed.demo_button_mt4_title")
            }
            else -> labelHelper.getLabel("mobile.create_account_completed.real_button_title")
        }
}

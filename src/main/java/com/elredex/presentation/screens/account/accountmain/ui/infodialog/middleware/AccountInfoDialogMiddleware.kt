/*
 * Sends an analytics event describing the account when the dialog opens, and turns refreshed
 * account data into a success action that other middleware can react to. Every other action
 * produces no follow-up action.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.middleware

import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import analytics.AnalyticsUseCase

class AccountInfoDialogMiddleware(
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<AccountInfoDialogAction>() {

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? {
        return when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                // The platform is upper-cased before it is sent, so an account with platform "mt5"
                // is reported as "MT5". The server and id are passed through unchanged.
                sendAnalyticsEvent.track(
                    AnalyticsEvent.OpenAccountInfoBS(
                        AccountAnalyticsModel(
                            platform = action.account.platform.uppercase(),
                            serverName = action.account.server,
                            accountId = action.account.id
                        )
                    )
                )
                // Returning null means no further action is dispatched.
                null
            }

            is AccountInfoDialogAction.OnAccountInfoUpdated -> {
                // AccountInfoUpdateMiddleware listens for this success action and uses it to
                // schedule the next refresh.
                AccountInfoDialogAction.OnSuccessAccountUpdated(
                    account = action.model.account
                )
            }

            else -> null
        }
    }
}

/*
 * Builds the account card's display model from the last stored account and emits it again when a
 * socket update concerns that account. UpdateAccountData stores the account in currentAccount and
 * rebuilds the card at once. Later socket updates trigger a rebuild only when their account number
 * matches the stored one, so no card appears until UpdateAccountData has arrived. Every other
 * action gives null.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import formatting.formatAmount

class TradeAccountCardMiddleware : Middleware<TradeAction>() {
    /**
     * Shared by both branches of effect; stays null until an UpdateAccountData arrives.
     */
    var currentAccount: Account? = null
    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.UpdateAccountData -> {
                currentAccount = action.model.account
                updateAccountCardUiData()
            }
            is TradeAction.UpdateAccountFromSocketObserver -> {
                // Before any account is stored this path still yields null, because the rebuild
                // below returns null without an account.
                if (currentAccount?.accountNumber == action.socketOrderModel.account) {
                    updateAccountCardUiData()
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun updateAccountCardUiData(): TradeAction? {
        // The card is rebuilt from the stored account itself, not from the socket model's fields.
        return currentAccount?.let { account ->
            TradeAction.UpdateAccountCardUiData(
                TradeAccountCardUiModel(
                    accountNumber = "#${account.accountNumber}",
                    accountServerType = account.getCorrectServerType(),
                    accountPlatform = account.platform.uppercase(),
                    accountBalance = (account.equity ?: account.balance).formatAmount(account.currency),
                    accountType = account.getCorrectAccountType(),
                    needShowPlatform = !account.isWallet,
                    needShowInfo = !account.isWallet,
                    serverTypeBackgroundColor = account.getServerTypeBackgroundColor(),
                    serverTypeTextColor = account.getServerTypeTextColor()
                )
            )
        }
    }
}

/*
 * Turns account info dialog actions into either a new state or a one-off news event. Opening the
 * screen and a successful account update both rebuild the state from an Account through
 * updateAccountData. Button clicks emit HideDialogWithResult with the matching AccountInfoType,
 * and socket errors emit ShowError with the action's message. updateAccountData takes titles from
 * LabelHelper by TrKey keys, formats amounts with the account currency, and sets button visibility
 * through the is...NeedShow helpers. Those helpers limit the trade and transfer buttons by
 * counting how many of the earlier button flags are true.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import formatting.formatNumber
import labels.LabelHelper

class AccountInfoDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews> {

    /**
     * Each branch fills at most one side of the returned pair and leaves the other null.
     */
    override suspend fun reduce(
        state: AccountInfoDialogState,
        action: AccountInfoDialogAction
    ): Pair<AccountInfoDialogState?, AccountInfoDialogNews?> {
        // Actions not listed fall to the else branch and yield Pair(null, null), so a new action
        // type has no effect until it gets a branch here.
        return when(action){
            is AccountInfoDialogAction.OnScreenOpened -> { Pair(updateAccountData(state, action.account), null) }
            is AccountInfoDialogAction.OnTradeClicked -> { Pair(null, AccountInfoDialogNews.HideDialogWithResult(AccountInfoType.TRADE)) }
            is AccountInfoDialogAction.OnDepositClicked -> { Pair(null, AccountInfoDialogNews.HideDialogWithResult(AccountInfoType.DEPOSIT)) }
            is AccountInfoDialogAction.OnWithdrawClicked -> { Pair(null, AccountInfoDialogNews.HideDialogWithResult(AccountInfoType.WITHDRAW)) }
            is AccountInfoDialogAction.OnTransferClicked -> { Pair(null, AccountInfoDialogNews.HideDialogWithResult(AccountInfoType.TRANSFER)) }
            is AccountInfoDialogAction.OnChangeBalanceClicked -> { Pair(null, AccountInfoDialogNews.HideDialogWithResult(AccountInfoType.CHANGE_BALANCE)) }
            is AccountInfoDialogAction.OnSuccessAccountUpdated -> { Pair(updateAccountData(state, action.account), null) }
            is AccountInfoDialogAction.ShowErrorFromSocket -> { Pair(null, AccountInfoDialogNews.ShowError(action.errorMessage)) }
            else -> {  Pair(null, null)  }
        }
    }

    /**
     * Label keys that updateAccountData passes to labelHelper.getLabel, one for each metric title
     * and button caption.
     */
    object TrKey {
        const val BalanceTitle = "mobile.account_info.balance_title"
        const val EquityTitle = "mobile.account_info.equity_title"
        const val ProfitTitle = "mobile.account_info.profit_title"
        const val MarginTitle = "mobile.account_info.margin_title"
        const val FreeMarginTitle = "mobile.account_info.free_margin_title"
        const val MarginLevelTitle = "mobile.account_info.margin_level_title"
        const val LeverageTitle = "mobile.account_info.leverage_title"

        const val DepositButton = "mobile.account_info.deposit_button"
        const val WithdrawButton = "mobile.account_info.withdraw_button"
        const val TradeButton = "mobile.account_info.trade_button"
        const val TransferButton = "mobile.account_info.transfer_button"
        const val ChangeBalanceButton = "mobile.account_info.change_balance_button"
    }

    /**
     * Counts the true flags. Omitted arguments default to false, so getButtonsPossibleCount(true,
     * false) returns 1.
     */
    private fun getButtonsPossibleCount(
        isDeposit: Boolean = false,
        isWithdraw: Boolean = false,
        isTrade: Boolean = false,
        isTransfer: Boolean = false,
        isChangeBalance: Boolean = false
    ): Int {
        return listOf(isDeposit, isWithdraw, isTrade, isTransfer, isChangeBalance).count { it }
    }

    private suspend fun updateAccountData(
        state: AccountInfoDialogState,
        account: Account
    ): AccountInfoDialogState {
        // Every field is rebuilt on each call, so an account update replaces all shown values. The
        // account number gets a "#" prefix, the margin level ends in "%" rather than the currency,
        // and a leverage of 100 reads "1:100". A null leverage leaves just "1:".
        return state.copy(
            accountNumber = "#${account.accountNumber}",
            accountServerType = account.getCorrectServerType(),
            accountPlatform = account.platform.uppercase(),
            accountType = account.getCorrectAccountType(),
            balanceTitle= labelHelper.getLabel(TrKey.BalanceTitle),
            balanceValue = "${account.balance.formatNumber()} ${account.currency}",
            equityTitle= labelHelper.getLabel(TrKey.EquityTitle),
            equityValue = "${account.equity.formatNumber()} ${account.currency}",
            profitTitle= labelHelper.getLabel(TrKey.ProfitTitle),
            profitValue = "${account.profitAndLoss.formatNumber()} ${account.currency}",
            marginTitle= labelHelper.getLabel(TrKey.MarginTitle),
            marginValue = "${account.margin.formatNumber()} ${account.currency}",
            freeMarginTitle= labelHelper.getLabel(TrKey.FreeMarginTitle),
            freeMarginValue = "${account.freeMargin.formatNumber()} ${account.currency}",
            marginLevelTitle= labelHelper.getLabel(TrKey.MarginLevelTitle),
            marginLevelValue = "${account.marginLevel.formatNumber()} %",
            leverageTitle= labelHelper.getLabel(TrKey.LeverageTitle),
            leverageValue = "${"1:"}${account.leverage ?: ""}",
            depositTitle= labelHelper.getLabel(TrKey.DepositButton),
            withdrawTitle= labelHelper.getLabel(TrKey.WithdrawButton),
            tradeTitle= labelHelper.getLabel(TrKey.TradeButton),
            transferTitle= labelHelper.getLabel(TrKey.TransferButton),
            changeBalanceTitle= labelHelper.getLabel(TrKey.ChangeBalanceButton),
            serverTypeBackgroundColor = account.getServerTypeBackgroundColor(),
            serverTypeTextColor = account.getServerTypeTextColor(),
            needShowDeposit = isDepositNeedShow(account),
            needShowWithdraw = isWithdrawNeedShow(account),
            needShowTrade = isTradeNeedShow(account),
            needShowTransfer = isTransferNeedShow(account),
            needShowChangeBalance = isChangeBalanceNeedShow(account)
        )
    }

    private fun isDepositNeedShow(account: Account): Boolean {
        return account.depositable
    }

    private fun isWithdrawNeedShow(account: Account): Boolean {
        return account.withdrawable
    }

    private fun isTradeNeedShow(account: Account): Boolean {
        // Trade shows only when the account is tradable and fewer than two of depositable and
        // withdrawable are true. With both true the count is 2, so trade stays hidden even on a
        // tradable account.
        return account.tradable && getButtonsPossibleCount(account.depositable,account.withdrawable) < 2
    }

    private fun isTransferNeedShow(account: Account): Boolean {
        // Transfer also needs a live account, and it counts the raw tradable flag rather than the
        // trade button's visibility. For example, depositable true, withdrawable false and
        // tradable true give a count of 2, which hides transfer.
        return account.transferable && account.isLiveAccount && getButtonsPossibleCount(account.depositable,account.withdrawable,account.tradable) < 2
    }

    private fun isChangeBalanceNeedShow(account: Account): Boolean {
        // Change balance depends only on the account not being live. It ignores the other flags
        // and is never counted by getButtonsPossibleCount.
        return !account.isLiveAccount
    }
}

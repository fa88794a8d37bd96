package actionbuttons

import app.navigation.ClickSource
import app.navigation.NavigationAction
import com.elredex.domain.model.account.Account

// Where an account's action buttons (trade, deposit, withdraw, transfers, change balance) lead.
interface ActionButtonsHelper2 {
    suspend fun processTradeClick(account: Account?, clickSource: ClickSource, isTradeConfirmed: Boolean): NavigationAction
    suspend fun processingOnChangeBalanceClick(account: Account?, clickSource: ClickSource): NavigationAction
    suspend fun processingOnInternalTransferClick(account: Account?, clickSource: ClickSource): NavigationAction
    suspend fun processingOnExternalTransferClick(account: Account?, clickSource: ClickSource): NavigationAction
    suspend fun processingOnWithdrawalClick(account: Account?, clickSource: ClickSource): NavigationAction
    suspend fun processingOnDepositClick(account: Account?, clickSource: ClickSource): NavigationAction

    // The names the trade detail screen gives the same actions.
    suspend fun tradeAction(account: Account?, clickSource: ClickSource, isTradeConfirmed: Boolean) = processTradeClick(account, clickSource, isTradeConfirmed)
    suspend fun changeBalanceAction(account: Account?, clickSource: ClickSource) = processingOnChangeBalanceClick(account, clickSource)
    suspend fun internalTransferAction(account: Account?, clickSource: ClickSource) = processingOnInternalTransferClick(account, clickSource)
    suspend fun externalTransferAction(account: Account?, clickSource: ClickSource) = processingOnExternalTransferClick(account, clickSource)
    suspend fun withdrawAction(account: Account?, clickSource: ClickSource) = processingOnWithdrawalClick(account, clickSource)
    suspend fun depositAction(account: Account?, clickSource: ClickSource) = processingOnDepositClick(account, clickSource)
}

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
}

package accountmapper

import accounts.graphql.AccountRemoteFragment
import app.graphql.AllAccountsQuery
import app.graphql.TradingCreateTokenMutation
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.TradeTokenModel

// The server's accounts and trading tokens as the app's models.
class AccountMapper {

    fun toAccountModel(accounts: AllAccountsQuery.AllAccounts) = AccountModel(
        liveAccounts = accounts.liveArray.orEmpty().map { toAccount(it.accountRemoteFragment, isLiveAccount = true) }.toMutableList(),
        demoAccounts = accounts.demoArray.orEmpty().map { toAccount(it.accountRemoteFragment, isLiveAccount = false) }.toMutableList()
    )

    fun toAccount(account: AccountRemoteFragment, isLiveAccount: Boolean) = with(account) {
        Account(
            id = id,
            accountNumber = accountNumber,
            accountType = accountType,
            balance = balance,
            currency = currency,
            equity = equity,
            externalTransferable = externalTransferable,
            freeMargin = freeMargin,
            margin = margin,
            isFavorite = isFavorite,
            leverage = leverage,
            platform = platform,
            registrationTime = registrationTime,
            server = server,
            serverType = serverType,
            swapFree = swapFree,
            tradable = tradable,
            transferable = transferable,
            depositable = depositable,
            withdrawable = withdrawable,
            unreliableData = unreliableData,
            isWallet = isWallet,
            typename = __typename,
            isLiveAccount = isLiveAccount,
            isWelcome = isWelcome,
            isFixedRate = accountGroup?.types.orEmpty().any { it.rawValue == "fixed_rate" },
            availableLeverages = availableLeverages.map { LeverageWithThresholdModel(it.id, it.threshold?.toLong(), it.value) },
            marginLevel = marginLevel,
            profitAndLoss = profitAndLoss,
            openedPositionsAmount = openedPositionsAmount
        )
    }

    fun toTradeToken(data: TradingCreateTokenMutation.Data) = TradeTokenModel(
        tradingToken = data.tradingCreateToken?.tradingToken,
        issuedAt = data.tradingCreateToken?.issuedAt,
        expiredAt = data.tradingCreateToken?.expiredAt,
        tradingServerCode = data.tradingCreateToken?.tradingServerCode,
        tradingConfigName = data.tradingCreateToken?.tradingConfigName,
        tradingHost = data.tradingCreateToken?.tradingHost,
        accountNumber = data.tradingCreateToken?.accountNumber,
        serverKey = data.tradingCreateToken?.serverKey,
        autoDetected = data.tradingCreateToken?.autodetected
    )
}

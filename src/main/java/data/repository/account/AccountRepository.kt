/*
 * Keeps the user's accounts and the chosen account in memory, and turns each remote account call
 * into a domain Result. Each remote call goes through accountRemote and then createResult. A
 * success is cast to the generated GraphQL Data type and mapped to domain models, and an error
 * becomes Result.Failure carrying the server's error map. The shared state is accountModel (the
 * live and demo lists), activeAccount, trade tokens keyed by account id, and the instrument list
 * tagged with an account id. The selection is also written to defaultPreference, and changes are
 * pushed to accountGlobalObserver.accountFlow. Lookups, selection and replacement need
 * accountModel to have been loaded first by getAllAccounts or getActiveAccount.
 */
package data.repository.account

import app.extensions.createResult
import app.data.analytics.DefaultPreference
import app.data.payments.SharedUpdatesHolder
import app.errors.NetworkError
import app.graphql.type.DictionaryAccount as AccountKind
import app.graphql.type.DictionaryPlatform
import app.graphql.AccountByIdQuery
import app.graphql.AllAccountsQuery
import app.graphql.Available_groupsetsQuery
import app.graphql.ChangeLeverageMutation
import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import app.graphql.OpenAccountMutation
import app.graphql.OpenAccountReferencesQuery
import app.graphql.OpenDemoAccountMutation
import app.graphql.PartnershipStatisticsQuery
import app.graphql.TradingCreateTokenMutation
import app.result.RemoteResult
import accountremote.AccountRemoteSource
import extensions.isTrue
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountGroupModel
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsType
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.account.BonusSettingModel
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.CurrencyModel
import com.elredex.domain.model.account.LeverageModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.LeveragesByCurrencyModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel
import failures.NoActiveAccountError
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import accountmapper.CreateWelcomeAccountMapper
import extensions.toDoubleOrZero
import numbers.toIntOrZero

/**
 * All state lives in plain fields of this instance, and the selected id is also written to
 * defaultPreference. selectDefaultAccount reads that id back before it falls back to the first
 * account, so a saved choice wins over list order.
 */
class AccountRepository(
    private val accountRemote: AccountRemoteSource,
    private val accountMapper: AccountMapper,
    private val accountsTypesMapper: AccountsTypesMapper,
    private val generateCreateWelcomeAccountAnswerRemoteMapper: CreateWelcomeAccountMapper,
    private val defaultPreference: DefaultPreference,
    private val accountGlobalObserver: SharedUpdatesHolder
) : AccountRepository2 {

    /**
     * Tokens are keyed by account id. Only downloadTradeTokenForAccount adds entries and nothing
     * here removes them, so switching back to an account reuses its earlier token until a new
     * download overwrites it.
     */
    private val tradeTokens = hashMapOf<String, TradeTokenModel>()

    /**
     * This is the same instance held in accountModel's lists, so in-place edits (leverage,
     * balances, selection flag) show through both.
     */
    private var activeAccount: Account? = null
    /**
     * This caches the allAccounts response. It stays null until getAllAccounts or getActiveAccount
     * succeeds, and clearAccounts resets it.
     */
    private var accountModel: AccountModel? = null
    /**
     * activeAccount is still null when this initializer runs, so the starting pair is (null,
     * null). getAccountInstruments only returns a list when the first element matches the current
     * active id.
     */
    private var accountInstruments: Pair<String?, List<AccountInstrumentsModel>?> =
        Pair(activeAccount?.id, null)

    /**
     * This returns null when no account is active or no token has been downloaded for the active
     * one.
     */
    override fun getTradeToken(): TradeTokenModel? = activeAccount?.id?.let { tradeTokens[it] }

    override fun getActiveAccountResult(): Result<Account> {
        // getCurrentAccount re-runs selectDefaultAccount, so this read can change activeAccount,
        // its selection flag and the saved preference.
        val account = getCurrentAccount()
        return if (account != null) {
            Result.Success(account)
        } else {
            // This happens when neither the saved id nor the cached lists give an account, for
            // example before accountModel is loaded.
            Result.Failure(
                NoActiveAccountError(),
                emptyMap()
            )
        }
    }

    override suspend fun downloadTradeTokenForAccount() {
        // Only non-wallet accounts on the "mt5" platform get a token. With no active account the
        // platform reads as null, so the method returns without touching tradeTokens.
        if (activeAccount?.platform != "mt5" || (activeAccount?.isWallet == true)) {
            return
        }
        // The id is captured before the suspending call, so the token is stored under the account
        // that was asked for even if the selection changes meanwhile.
        val accountId = activeAccount?.id ?: return
        runCatching {
            val response = accountRemote.downloadTradeToken(accountId)
            val remoteResult = createResult(
                response,
                response.data?.tradingCreateToken
            )
            when (remoteResult) {
                is RemoteResult.Success<*> -> {
                    // The result's data is cast to the mutation's Data type before mapping, so a
                    // response of another shape throws here and ends up as NetworkError.
                    val tradeToken = accountMapper.toTradeToken(remoteResult.data as TradingCreateTokenMutation.Data)
                    tradeTokens[accountId] = tradeToken
                }
                is RemoteResult.Error -> {
                    // This throw happens inside runCatching, so onFailure below catches it and
                    // raises a new NetworkError.
                    throw NetworkError()
                }
            }
        }.onFailure {
            // Every failure in the block, whether a remote error, a bad cast or a mapper
            // exception, reaches callers as NetworkError. getActiveAccount and setNewActiveAccount
            // catch it and record a "trade_token" entry instead.
            throw NetworkError()
        }
    }

    override suspend fun changeLeverageForAccount(model: ChangeLeverageModel): Result<Unit> {
        val response = accountRemote.changeLeverage(
            accountId = model.accountId,
            leverage = model.leverage
        )
        val result = createResult(
            response,
            response.data?.changeLeverage)
        return when (result) {
            is RemoteResult.Success<*> -> {
                // Success needs the payload's result to be exactly true. A null changeLeverage or
                // false gives Failure with an empty error map.
                if ((result.data as ChangeLeverageMutation.Data).changeLeverage?.result == true) {
                    // This patches the cached instance, so activeAccount and the lists show the
                    // new leverage without a refetch. Nothing happens when accountModel is not
                    // loaded or the id is not cached.
                    findAccountById(model.accountId)?.let {
                        it.leverage = model.leverage
                    }
                    Result.Success(Unit, result.errors)
                } else {
                    Result.Failure(null, emptyMap())
                }
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }

    override fun setAccountInstruments(list: List<AccountInstrumentsModel>) {
        // This call is ignored when nothing is active, so instruments are never stored without an
        // owning account id.
        val accountID = activeAccount?.id ?: return
        accountInstruments = Pair(accountID, list)
    }

    override suspend fun getAccountReferences(model: AccountReferenceModel): Result<OpenAccountReferencesModel> {
        // The platform strings "mt4" and "mt5" and the types "live" and "demo" map to their enum
        // values. Any other string, including a different case, is sent as UNKNOWN__.
        val response = accountRemote.getAccountReferences(
            model.groupSetId,
            when (model.platform) {
                "mt4" -> DictionaryPlatform.mt4
                "mt5" -> DictionaryPlatform.mt5
                else -> DictionaryPlatform.UNKNOWN__
            },
            when (model.accountType) {
                "live" -> AccountKind.live
                "demo" -> AccountKind.demo
                else -> AccountKind.UNKNOWN__
            }
        )
        val result = createResult(
            response,
            response.data?.openAccountReferences)
        return when (result) {
            is RemoteResult.Success<*> -> {
                // The result's data is cast to the whole query Data type and its
                // openAccountReferences is read as non-null.
                val remoteReference = (result.data as OpenAccountReferencesQuery.Data).openAccountReferences
                // bonusSettings, leveragesByCurrency and each accountGroups list stay null when
                // the response omits them. isFixedRate is true when any of a group's types has the
                // raw value "fixed_rate".
                val accountReference = OpenAccountReferencesModel(
                    bonusSettings = remoteReference.bonusSettings
                        ?.map {
                            BonusSettingModel(
                                id = it.id,
                                amount = it.amount,
                                name = it.name,
                                bonusRulesLink = it.bonusRulesLink,
                                kind = it.kind
                            )
                        },
                    leveragesByCurrency = remoteReference.leveragesByCurrency
                        ?.map { leveragesByCurrency ->
                            LeveragesByCurrencyModel(
                                accountGroups = leveragesByCurrency.accountGroups
                                    ?.map { accountGroup ->
                                        AccountGroupModel(
                                            id = accountGroup.id,
                                            label = accountGroup.label,
                                            currency = accountGroup.currency,
                                            isFixedRate = accountGroup.types.any { it.rawValue == "fixed_rate" }
                                        )
                                    },
                                currency = leveragesByCurrency.currency
                                    .run {
                                        // Inside run, the receiver is the remote currency object,
                                        // so these bare names read its fields.
                                        CurrencyModel(
                                            id = id,
                                            currency = currency,
                                            priority = priority,
                                            groupId = groupId,
                                            groupSetId = groupSetId
                                        )
                                    },
                                investorPasswordAutoGenerationEnabled = leveragesByCurrency.investorPasswordAutoGenerationEnabled,
                                leverageSelectionEnabled = leveragesByCurrency.leverageSelectionEnabled,
                                mainPasswordAutoGenerationEnabled = leveragesByCurrency.mainPasswordAutoGenerationEnabled,
                                leverages = leveragesByCurrency.leverages.map {
                                    LeverageModel(
                                        leverageId = it.id,
                                        leverageValue = it.value
                                    )
                                },
                                leveragesWithThreshold = leveragesByCurrency.leveragesWithThreshold
                                    .map {
                                        // threshold is widened to Long while a missing threshold
                                        // stays null.
                                        LeverageWithThresholdModel(
                                            id = it.id,
                                            threshold = it.threshold?.toLong(),
                                            value = it.value
                                        )
                                    },
                            )
                        }
                )
                Result.Success(accountReference, result.errors)
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }

    override suspend fun updateAccountById(accountId: String): Result<Unit> {
        val response = accountRemote.getAccountById(accountId)
        val result = createResult(
            response,
            response.data?.accountById
        )
        return when (result) {
            is RemoteResult.Success<*> -> {
                // isLiveAccount is true only when accountType is exactly "live". Any other value
                // is treated as a demo account.
                val accountData = (result.data as AccountByIdQuery.Data).accountById
                val account = accountMapper.toAccount(
                    account = accountData.accountRemoteFragment,
                    isLiveAccount = accountData.accountRemoteFragment.accountType == "live"
                )
                // The cached copy is swapped only if one with this id exists. An account missing
                // from the cache is not added, but it is still emitted below.
                replaceAccount(account)
                // Observers get the fresh account together with the server's error map, even when
                // it was not in the cache.
                accountGlobalObserver.accountFlow.emit(
                    AccountObserverModel(
                        account = account,
                        errors = result.errors
                    )
                )
                Result.Success(Unit, result.errors)
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }

    }


    override suspend fun getAllAccounts(): Result<AccountModel> {
        // The network is used only when both lists are null or empty. For example, a cache with no
        // live accounts and one demo account is returned as is, and after clearAccounts the next
        // call always refetches.
        return if (accountModel?.liveAccounts.isNullOrEmpty() && accountModel?.demoAccounts.isNullOrEmpty()) {
            val response = accountRemote.getAllAccounts()
            val result = createResult(
                response,
                response.data?.allAccounts)
            when (result) {
                is RemoteResult.Success<*> -> {
                    val model = accountMapper.toAccountModel((result.data as AllAccountsQuery.Data).allAccounts)
                    // The fetched model replaces the cache, but activeAccount is not reselected
                    // here.
                    accountModel = model
                    Result.Success(model, result.errors)
                }
                is RemoteResult.Error -> Result.Failure(null, result.errors)
            }
        } else {
            // The !! cannot fail because reaching this branch means at least one list is
            // non-empty, which needs accountModel to be non-null. A cached success carries no
            // error map.
            Result.Success(accountModel!!)
        }
    }


    override suspend fun createNewDemoAccount(model: CreateDemoAccountModel): Result<CreateAccountAnswerModel> {
        val response = accountRemote.createNewDemoAccount(model)
        val result = createResult(
            response,
            response.data?.openDemoAccount)
        return when (result) {
            is RemoteResult.Success<*> -> {
                // account is null when the payload has no account, and the result is then still
                // Success with empty strings.
                val account = (result.data as OpenDemoAccountMutation.Data).openDemoAccount?.account?.let { accountRemote ->
                    accountMapper.toAccount(
                        account = accountRemote.accountRemoteFragment,
                        isLiveAccount = false
                    )
                }

                if (account != null) {
                    // The new account is appended only to an already loaded cache.
                    // setNewActiveAccount's result is ignored: with no loaded cache it returns
                    // Failure and the active account stays unchanged.
                    accountModel?.demoAccounts?.add(account)
                    setNewActiveAccount(account.id)
                }

                Result.Success(
                    CreateAccountAnswerModel(
                        accountId = account?.id ?: "",
                        accountNumber = account?.accountNumber ?: "",
                        serverName = account?.server ?: "",
                        isWallet = account?.isWallet.isTrue()
                    ),
                    result.errors
                )
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }

    /**
     * This is the same fetch and cache swap as updateAccountById, but it returns the account and
     * emits nothing to accountFlow.
     */
    override suspend fun getAccountById(accountId: String): Result<Account> {
        val response = accountRemote.getAccountById(accountId)
        val result = createResult(
            response,
            response.data?.accountById
        )
        return when (result) {
            is RemoteResult.Success<*> -> {
                val accountData = (result.data as AccountByIdQuery.Data).accountById
                val account = accountMapper.toAccount(
                    account = accountData.accountRemoteFragment,
                    isLiveAccount = accountData.accountRemoteFragment.accountType == "live"
                )
                replaceAccount(account)

                Result.Success(account, result.errors)
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }

    override suspend fun generateCreateWelcomeAccountCode(phoneNumber: String): Result<GenerateConfirmationCodeAnswerModel> {
        val response = accountRemote.generateCreateWelcomeAccountCode(phoneNumber)
        val result = createResult(
            response,
            response.data?.generatePincodeForOpenWelcomeAccount
        )
        return when (result) {
            is RemoteResult.Success<*> -> {
                val data = result.data as GeneratePincodeForOpenWelcomeAccountMutation.Data
                // A transport success can still carry an error flag in the payload. That becomes
                // Failure with the server message, or "" when absent, under the key "general".
                if (data.generatePincodeForOpenWelcomeAccount?.error.isTrue()) {
                    val message = data.generatePincodeForOpenWelcomeAccount?.message ?: ""
                    Result.Failure(
                        null,
                        mapOf("general" to message)
                    )
                } else {
                    Result.Success(
                        generateCreateWelcomeAccountAnswerRemoteMapper.toCode(data.generatePincodeForOpenWelcomeAccount),
                        result.errors
                    )
                }
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }


    /**
     * After this, getTradeToken returns null and getAccountInstruments fails because both key on
     * activeAccount. The saved preference id is untouched, so the next selection can restore the
     * same account.
     */
    override fun clearAccounts() {
        accountModel = null
        activeAccount = null
        // The flow's value is set directly here rather than through a suspending emit, so
        // observers see null as the current account.
        accountGlobalObserver.accountFlow.value = null
    }


    override fun getAccountInstruments(): Result<List<AccountInstrumentsModel>?> {
        // For example, after instruments are set for account "A" and the selection moves to "B",
        // this returns Failure until setAccountInstruments runs again for "B".
        return activeAccount?.id?.let {
            if (accountInstruments.first == it) {
                Result.Success(accountInstruments.second)
            } else {
                Result.Failure(null, emptyMap())
            }
        } ?: Result.Failure(null, emptyMap())
    }

    override suspend fun getAllAccountsTypes(): Result<AccountsTypesModel> {
        val response = accountRemote.getAllAccountsTypes()
        val result = createResult(
            response,
            response.data?.availableGroupsets)
        return when (result) {
            is RemoteResult.Success<*> -> {
                // When availableGroupsets is null, the model wraps a null list rather than an
                // empty one.
                Result.Success(
                    AccountsTypesModel(
                        (result.data as Available_groupsetsQuery.Data).availableGroupsets?.map {
                            AccountsType(
                                commission = it.commission,
                                commissionDescription = it.commissionDescription,
                                demoServerExist = it.demoServerExist,
                                description = it.description,
                                hasCommission = it.hasCommission,
                                hasDemo = it.hasDemo,
                                highlightedAccount = it.highlightedAccount,
                                id = it.id,
                                labels = it.labels,
                                limited = it.limited,
                                liveServerExist = it.liveServerExist,
                                maxLeverage = it.maxLeverage,
                                minDeposit = it.minDeposit,
                                name = it.name,
                                platform = it.platform,
                                popular = it.popular,
                                priority = it.priority,
                                terms = it.terms,
                                welcome = it.welcome
                            )
                        }
                    ),
                    result.errors
                )
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }

    override suspend fun createNewRealAccount(model: CreateRealAccountModel): Result<CreateAccountAnswerModel> {
        val response = accountRemote.createNewRealAccount(model)
        val result = createResult(
            response,
            response.data?.openAccount)
        return when (result) {
            is RemoteResult.Success<*> -> {
                // Accounts from openAccount are always mapped as live, whatever their accountType
                // says.
                val account = (result.data as OpenAccountMutation.Data).openAccount?.account?.let { accountRemote ->
                    accountMapper.toAccount(
                        account = accountRemote.accountRemoteFragment,
                        isLiveAccount = true
                    )
                }
                if (account != null) {
                    // This mirrors the demo path: the account is appended only to a loaded cache,
                    // and a Failure from setNewActiveAccount is ignored.
                    accountModel?.liveAccounts?.add(account)
                    setNewActiveAccount(account.id)
                }

                Result.Success(
                    CreateAccountAnswerModel(
                        accountId = account?.id ?: "",
                        accountNumber = account?.accountNumber ?: "",
                        serverName = account?.server ?: "",
                        isWallet = account?.isWallet.isTrue()
                    ),
                    result.errors
                )
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }
    }


    /**
     * This reads the cache only, without any network call. It returns Failure with an empty map
     * until accounts are loaded.
     */
    override fun getAccountModel(): Result<AccountModel> {
        return accountModel?.let {
            Result.Success(it)
        } ?: Result.Failure(null, emptyMap())
    }

    override suspend fun getPartnershipStatistics(): Result<PartnershipStatisticsModel> {
        val response = accountRemote.getPartnershipStatistics()
        // The whole response data is passed as the value createResult checks, because several
        // top-level fields are read below.
        val result = createResult(
            response,
            response.data)
        return when (result) {
            is RemoteResult.Success<*> -> {
                // isUserIbPartner depends only on whether a partner account exists. Balance,
                // revenue and client count fall back to zero through the OrZero helpers, and the
                // link domain falls back to "".
                val model = with(result.data as PartnershipStatisticsQuery.Data) {
                    PartnershipStatisticsModel(
                        isUserIbPartner = this.partnerAccount.partnerAccount != null,
                        partnerBalance = this.partnerAccount.partnerAccount?.balance.toDoubleOrZero(),
                        partnerOneLinkDomain = this.partnerAccount.oneLinkDomain
                            ?: "",
                        partnerCode = this.partnerAccount.partnerCode,
                        attractedClients = this.ibAggregatedStatisticAllTime.attractedClients.toIntOrZero(),
                        partnerTotal = this.ibAggregatedStatisticAllTime.ibRevenue.toDoubleOrZero()
                    )
                }

                Result.Success(model, result.errors)
            }
            is RemoteResult.Error -> Result.Failure(null, result.errors)
        }

    }

    /**
     * The previous account's isSelectedAccount is not cleared here. Callers reset it first, as
     * selectDefaultAccount and setNewActiveAccount do.
     */
    private fun setActiveAccount(account: Account) {
        activeAccount = account
        defaultPreference.setActiveAccountId(account.id)
        account.isSelectedAccount = true
    }

    // A demo account with the same id takes precedence over a live one.
    private fun findAccountById(accountId: String): Account? {
        // This returns null before any account list has been loaded, so every id lookup fails
        // until then.
        val model = accountModel ?: return null
        // The returned object is the stored list element itself, so callers that mutate it change
        // the cache.
        var selectedAccount = model.liveAccounts?.firstOrNull { account ->
            return@firstOrNull (account.id == accountId)
        }
        model.demoAccounts?.firstOrNull { account ->
            return@firstOrNull (account.id == accountId)
        }?.let {
            selectedAccount = it
        }
        return selectedAccount
    }


    /**
     * This always returns Success, even when the id is not cached and nothing is written.
     */
    override fun updateAccountFromModel(model: UpdateAccountModel): Result.Success<Unit> {
        findAccountById(model.id)?.let { account ->
            account.apply {
                balance = model.balance.toDoubleOrZero()
                equity = model.equity
                freeMargin = model.freeMargin
                marginLevel = model.marginLevel
                model.leverage?.let {
                    // A numeric leverage is cut to a whole number and stored as text, for example
                    // 500.0 becomes "500". A null leverage leaves the old value in place.
                    leverage = it.toLong().toString()
                }
                profitAndLoss = model.profitAndLoss
            }
        }

        return Result.Success(Unit)
    }

    override fun getCurrentAccount(): Account? {
        // Nothing is memoized: each call re-runs selection against the current cache and the saved
        // preference.
        return selectDefaultAccount()
    }

    override suspend fun getActiveAccount(): Result<Account> {
        // Unlike getAllAccounts, this always fetches and replaces the cache wholesale, which drops
        // earlier in-place edits.
        val response = accountRemote.getAllAccounts()
        val result = createResult(
            response,
            response.data?.allAccounts
        )
        return when (result) {
            is RemoteResult.Success<*> -> {
                accountModel = accountMapper.toAccountModel(
                    accounts = (result.data as AllAccountsQuery.Data).allAccounts
                )
                val account = selectDefaultAccount()
                // The returned error map starts with the server's errors, and the token step below
                // may add one entry.
                val devitedError = mutableMapOf<String, String>()
                devitedError.putAll(result.errors ?: emptyMap())
                // A failed trade token download is reported as an error entry, not as a failure.
                runCatching { downloadTradeTokenForAccount() }
                    .run {
                        if (this.isFailure) {
                            devitedError["trade_token"] = "trade_token"
                        }
                    }

                // Observers hear about the account only when one was selected. An empty account
                // list emits nothing.
                if (account != null) {
                    accountGlobalObserver.accountFlow.emit(
                        AccountObserverModel(
                            account = account,
                            errors = devitedError
                        )
                    )
                    Result.Success(account, devitedError)
                } else {
                    // With no account, callers get a Success whose data is null despite the
                    // declared type.
                    Result.Success<Account?>(null, devitedError) as Result<Account>
                }
            }
            is RemoteResult.Error -> {
                // No selection or token download happens on this branch, so activeAccount and the
                // cache keep their previous state.
                Result.Failure(null, result.errors)
            }
        }
    }

    /**
     * Selection order is: the saved id if it is in either list, otherwise the first live account,
     * otherwise the first demo account. For example, with saved id "42" absent and live accounts
     * [L1, L2], L1 is chosen and its id overwrites the preference.
     */
    private fun selectDefaultAccount(): Account? {
        // The old flag is cleared first, so only the account chosen below ends up marked as
        // selected.
        activeAccount?.isSelectedAccount = false
        val atLeastOneLive = accountModel?.liveAccounts.isNullOrEmpty().not()
        if (defaultPreference.getActiveAccountId().isBlank().not()) {
            val accountId = defaultPreference.getActiveAccountId()
            // The membership check runs before findAccountById, so a saved id from a cleared or
            // other session is ignored rather than kept.
            if (accountModel?.liveAccounts?.firstOrNull { it.id == accountId } != null
                || accountModel?.demoAccounts?.firstOrNull { it.id == accountId } != null
            ) {
                val account = findAccountById(accountId)
                if (account != null) {
                    setActiveAccount(account)
                }
                return activeAccount
            }
        }

        // Live accounts win over demo accounts whenever at least one live account exists.
        if (atLeastOneLive) {
            accountModel?.liveAccounts?.firstOrNull()?.let {
                setActiveAccount(it)
            }
        } else {
            accountModel?.demoAccounts?.firstOrNull()?.let {
                setActiveAccount(it)
            }
        }
        // With no cached accounts, activeAccount keeps its previous value (possibly null), but its
        // selection flag has already been cleared above.
        return activeAccount
    }

    override suspend fun setNewActiveAccount(accountId: String): Result<Unit> {
        // Reselecting the current account returns Success at once, without downloading a token or
        // emitting.
        if (activeAccount?.id != accountId) {
            // A loaded, non-empty cache is required because findAccountById only searches
            // accountModel.
            if (accountModel?.liveAccounts.isNullOrEmpty() == false || accountModel?.demoAccounts.isNullOrEmpty() == false) {
                activeAccount?.isSelectedAccount = false
                val account = findAccountById(accountId)
                if (account != null) {
                    setActiveAccount(account)
                    // The map passed to observers and callers holds only the "trade_token" entry,
                    // never server errors.
                    val devitedError = mutableMapOf<String, String>()
                    runCatching { downloadTradeTokenForAccount() }
                        .run {
                            if (this.isFailure) {
                                devitedError["trade_token"] = "trade_token"
                            }
                        }
                    accountGlobalObserver.accountFlow.emit(
                        AccountObserverModel(
                            account = account,
                            errors = devitedError
                        )
                    )
                    return Result.Success(Unit, devitedError)
                }
            }
            // This is reached when the cache is empty or the id is in neither list.
            return Result.Failure(null, emptyMap())
        }
        return Result.Success(Unit)
    }

    /**
     * The swap runs only when a cached copy exists, and it keeps that copy's selection flag. The
     * old copy is removed from the list of its own type and the new one is appended to the list of
     * its new type, so an account whose type changed moves lists and ends up last.
     */
    private fun replaceAccount(account: Account) {
        findAccountById(account.id)?.let {
            account.isSelectedAccount = it.isSelectedAccount
            if (it.isLiveAccount) accountModel?.liveAccounts?.remove(it) else accountModel?.demoAccounts?.remove(
                it
            )
            if (account.isLiveAccount) {
                accountModel?.liveAccounts?.add(account)
            } else {
                accountModel?.demoAccounts?.add(account)
            }
        }
    }
}

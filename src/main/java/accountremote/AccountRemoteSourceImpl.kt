package accountremote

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
import app.graphql.type.DictionaryAccount
import app.graphql.type.DictionaryPlatform
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel

class AccountRemoteSourceImpl(private val apolloClient: ApolloClient) : AccountRemoteSource {

    override suspend fun getAllAccounts() = apolloClient.query(AllAccountsQuery()).execute()

    override suspend fun getAccountById(accountId: String) = apolloClient.query(AccountByIdQuery(accountId)).execute()

    override suspend fun downloadTradeToken(accountId: String) =
        apolloClient.mutation(TradingCreateTokenMutation(Optional.present(accountId))).execute()

    override suspend fun changeLeverage(accountId: String, leverage: String) =
        apolloClient.mutation(ChangeLeverageMutation(accountId, leverage)).execute()

    override suspend fun getAccountReferences(groupSetId: String, platform: DictionaryPlatform, accountType: DictionaryAccount) =
        apolloClient.query(OpenAccountReferencesQuery(groupSetId, platform, accountType)).execute()

    override suspend fun getAllAccountsTypes() = apolloClient.query(Available_groupsetsQuery()).execute()

    override suspend fun createNewDemoAccount(model: CreateDemoAccountModel) = apolloClient.mutation(
        OpenDemoAccountMutation(model.platform, model.groupId, model.leverage, model.mainPassword, model.balance)
    ).execute()

    override suspend fun createNewRealAccount(model: CreateRealAccountModel) = apolloClient.mutation(
        OpenAccountMutation(
            platform = model.platform,
            groupId = model.groupId,
            accountGroupId = model.accountGroupId,
            leverage = model.leverage,
            password = model.mainPassword,
            investorPassword = model.investorPassword,
            bonusSettingId = model.bonusSettingId,
            pincode = model.pinCode,
            phoneNumber = model.phoneNumber
        )
    ).execute()

    override suspend fun generateCreateWelcomeAccountCode(phoneNumber: String) =
        apolloClient.mutation(GeneratePincodeForOpenWelcomeAccountMutation(phoneNumber)).execute()

    override suspend fun getPartnershipStatistics() = apolloClient.query(PartnershipStatisticsQuery()).execute()
}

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
import com.apollographql.apollo3.api.ApolloResponse
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel

// The account operations of the GraphQL API.
interface AccountRemoteSource {
    suspend fun getAllAccounts(): ApolloResponse<AllAccountsQuery.Data>
    suspend fun getAccountById(accountId: String): ApolloResponse<AccountByIdQuery.Data>
    suspend fun downloadTradeToken(accountId: String): ApolloResponse<TradingCreateTokenMutation.Data>
    suspend fun changeLeverage(accountId: String, leverage: String): ApolloResponse<ChangeLeverageMutation.Data>
    suspend fun getAccountReferences(groupSetId: String, platform: DictionaryPlatform, accountType: DictionaryAccount): ApolloResponse<OpenAccountReferencesQuery.Data>
    suspend fun getAllAccountsTypes(): ApolloResponse<Available_groupsetsQuery.Data>
    suspend fun createNewDemoAccount(model: CreateDemoAccountModel): ApolloResponse<OpenDemoAccountMutation.Data>
    suspend fun createNewRealAccount(model: CreateRealAccountModel): ApolloResponse<OpenAccountMutation.Data>
    suspend fun generateCreateWelcomeAccountCode(phoneNumber: String): ApolloResponse<GeneratePincodeForOpenWelcomeAccountMutation.Data>
    suspend fun getPartnershipStatistics(): ApolloResponse<PartnershipStatisticsQuery.Data>
}

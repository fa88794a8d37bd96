package remote

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse

class TradingInstrumentRemote(private val apolloClient: ApolloClient) {

    suspend fun getTradingInstrumentCategories(accountId: String): ApolloResponse<TradingSymbolFoldersQuery.Data> =
        apolloClient.query(TradingSymbolFoldersQuery(accountId = accountId)).execute()
}

/*
 * Declares suspending remote fetches, each returning the raw Apollo response of its locales or
 * translations query.
 */
package remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.GetTranslationsQuery
import app.graphql.LocalesQuery

interface RemoteDataSource {
    suspend fun fetchAccountData(): ApolloResponse<LocalesQuery.Data>
    suspend fun fetchMobileConfig(): ApolloResponse<GetTranslationsQuery.Data>
}

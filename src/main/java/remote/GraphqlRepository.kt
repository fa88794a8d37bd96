/*
 * Serves remote data by executing Apollo GraphQL queries, one for locales and one for
 * translations.
 */
package remote

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetTranslationsQuery
import app.graphql.LocalesQuery
import app.preferences.LocalePreferences

class GraphqlRepository(
    private val apolloClient: ApolloClient,
    private val localeHelper: LocalePreferences
) : RemoteDataSource {
    /**
     * Runs the locales query and returns Apollo's raw response.
     */
    override suspend fun fetchAccountData() = apolloClient.query(LocalesQuery()).execute()
    /**
     * Asks only for the "mobile" translation set, in the locale read from preferences at each
     * call.
     */
    override suspend fun fetchMobileConfig() =
        apolloClient.query(GetTranslationsQuery(listOf("mobile"), localeHelper.getLocale()))
            .execute()
}

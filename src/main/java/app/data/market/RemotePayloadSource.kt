package app.data.market

import app.graphql.MobileConfigQuery
import app.preferences.LocalePreferences
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse

class RemotePayloadSource(
    private val apolloClient: ApolloClient,
    private val localePreferences: LocalePreferences
) : PayloadSource {

    // the app's texts are all under "mobile."
    override suspend fun fetch(): ApolloResponse<MobileConfigQuery.Data> =
        apolloClient.query(MobileConfigQuery(keys = listOf("mobile"), locale = localePreferences.locale)).execute()
}

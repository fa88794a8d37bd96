package app.data.market

import app.graphql.MobileConfigQuery
import com.apollographql.apollo3.api.ApolloResponse

/** The mobile configuration with the app's translations. */
interface PayloadSource {
    suspend fun fetch(): ApolloResponse<MobileConfigQuery.Data>
}

package ssorepository

import app.extensions.createResult
import app.graphql.CreateSsoAuthUrlMutation
import app.graphql.type.SsoParams
import app.graphql.type.SsoReference
import app.result.RemoteResult
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result

// The signed-in link of an SPA page (deposit, withdrawal, verification, partnership) from the server.
class SsoRepository(private val apolloClient: ApolloClient) {

    suspend fun createSsoAuthUrl(urlReference: SsoReference, params: SsoParams?): Result<String> {
        val response = apolloClient.mutation(CreateSsoAuthUrlMutation(urlReference, Optional.presentIfNotNull(params))).execute()
        return when (val result = response.createResult(response.data?.createSsoAuthUrl)) {
            is RemoteResult.Success<*> -> Result.Success(
                (result.data as CreateSsoAuthUrlMutation.Data).createSsoAuthUrl?.ssoUrl.orEmpty(), result.errors
            )
            is RemoteResult.Error -> Result.Failure(errors = result.errors)
        }
    }
}

package refreshtoken

import app.extensions.createResult
import app.graphql.RefreshTokenMutation
import app.result.RemoteResult
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.base.Result

// Sends the refresh over the client without the session interceptors (APOLLO_REFRESH_TOKEN_CLIENT)
class RefreshTokenRepositoryImpl(private val apollo: ApolloClient) : RefreshTokenRepository {

    override suspend fun refreshTokens(refreshToken: String): Result<RefreshTokenMutation.RefreshTokens> {
        val response = apollo.mutation(RefreshTokenMutation(refreshToken)).execute()
        return when (val result = createResult(response, response.data?.refreshTokens)) {
            is RemoteResult.Success<*> -> Result.Success(response.data!!.refreshTokens!!, result.errors)
            is RemoteResult.Failure -> Result.Failure(errors = result.errors)
        }
    }
}

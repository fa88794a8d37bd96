package refreshtoken

import app.graphql.RefreshTokenMutation
import com.elredex.domain.model.base.Result

// A new pair of session tokens for the saved refresh token (the refresh token is used up)
interface RefreshTokenRepository {
    suspend fun refreshTokens(refreshToken: String): Result<RefreshTokenMutation.RefreshTokens>
}

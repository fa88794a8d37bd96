package userremote

import android.net.Uri
import app.graphql.CreateUserChangeProfileRequestMutation
import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.LinkSocialNetworkMutation
import app.graphql.SetTinMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.UserQuery
import app.graphql.type.AuthProvider
import com.apollographql.apollo3.api.ApolloResponse

// The signed-in user's GraphQL calls (UserRepositoryImpl)
interface UserRemoteDataSource {
    suspend fun getUser(): ApolloResponse<UserQuery.Data>
    suspend fun uploadProfilePhoto(uri: Uri?): ApolloResponse<CreateUserChangeProfileRequestMutation.Data>
    suspend fun deleteProfilePhoto(): ApolloResponse<DeleteUserProfilePictureMutation.Data>
    suspend fun linkSocialNetwork(provider: AuthProvider, code: String, accessToken: String): ApolloResponse<LinkSocialNetworkMutation.Data>
    suspend fun unlinkSocialNetwork(provider: AuthProvider): ApolloResponse<UnlinkSocialNetworkMutation.Data>
    suspend fun setTin(tinId: String): ApolloResponse<SetTinMutation.Data>
}

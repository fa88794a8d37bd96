package userremote

import android.net.Uri
import app.graphql.CreateUserChangeProfileRequestMutation
import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.LinkSocialNetworkMutation
import app.graphql.SetTinMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.UserQuery
import app.graphql.type.AuthProvider
import app.graphql.type.ChangeProfileRequestKind
import app.graphql.type.CreateChangeProfileRequestInput
import app.graphql.type.DeleteUserProfilePictureInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.toUpload
import java.io.File

class UserRemoteDataSourceImpl(private val apolloClient: ApolloClient) : UserRemoteDataSource {

    override suspend fun getUser(): ApolloResponse<UserQuery.Data> =
        apolloClient.query(UserQuery()).execute()

    // The photo goes as the document of a personal-data change request
    override suspend fun uploadProfilePhoto(uri: Uri?): ApolloResponse<CreateUserChangeProfileRequestMutation.Data> =
        apolloClient.mutation(
            CreateUserChangeProfileRequestMutation(
                CreateChangeProfileRequestInput(
                    kind = ChangeProfileRequestKind.personal_data,
                    document = File(uri?.path.orEmpty()).toUpload("image/jpeg")
                )
            )
        ).execute()

    override suspend fun deleteProfilePhoto(): ApolloResponse<DeleteUserProfilePictureMutation.Data> =
        apolloClient.mutation(DeleteUserProfilePictureMutation(DeleteUserProfilePictureInput())).execute()

    override suspend fun linkSocialNetwork(
        provider: AuthProvider,
        code: String,
        accessToken: String
    ): ApolloResponse<LinkSocialNetworkMutation.Data> =
        apolloClient.mutation(
            LinkSocialNetworkMutation(
                provider,
                code = if (code.isEmpty()) Optional.Absent else Optional.Present(code),
                accessToken = if (accessToken.isEmpty()) Optional.Absent else Optional.Present(accessToken)
            )
        ).execute()

    override suspend fun unlinkSocialNetwork(provider: AuthProvider): ApolloResponse<UnlinkSocialNetworkMutation.Data> =
        apolloClient.mutation(UnlinkSocialNetworkMutation(provider)).execute()

    override suspend fun setTin(tinId: String): ApolloResponse<SetTinMutation.Data> =
        apolloClient.mutation(SetTinMutation(tinId)).execute()
}

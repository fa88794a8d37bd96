/*
 * Implements ApiGateway by building one generated mutation per call from its arguments and
 * executing it on the injected ApolloClient, returning the response untouched. Only the social
 * sign-in path transforms its inputs, turning an empty email or a null token into an omitted
 * variable. GraphQL errors come back inside the response's errors list, while transport failures
 * surface as exceptions thrown from execute().
 */
package app.remote

import app.graphql.type.AuthMethod
import app.graphql.type.AuthProvider
import app.graphql.type.PasswordRecoveryInput
import app.graphql.type.RegistrationTraderInput
import app.graphql.CheckPinMutation
import app.graphql.CreateOfflineHashMutation
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation
import app.graphql.InactivateOfflineHashMutation
import app.graphql.RecoveryUserPasswordMutation
import app.graphql.RegistrationTraderMutation
import app.graphql.SendPasswordRecoveryInstructionMutation
import app.graphql.SignInSocialNetworkUserMutation
import app.graphql.SignInUserByOfflineHashMutation
import app.graphql.SignoutUserMutation
import app.graphql.SigninUserMutation
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

/**
 * Holds no state besides the client, so calls do not depend on one another and may run in any
 * order.
 */
class ApolloApiGateway(private val apolloClient: ApolloClient) : ApiGateway {

    override suspend fun signIn(email: String, password: String, clientIdentifier: String): ApolloResponse<SigninUserMutation.Data> {
        // clientIdentifier is passed by name, so it binds to its own constructor parameter
        // whatever its position.
        return apolloClient.mutation(SigninUserMutation(email, password, clientIdentifier = clientIdentifier)).execute()
    }

    override suspend fun fetchById(email: String): ApolloResponse<SendPasswordRecoveryInstructionMutation.Data> {
        return apolloClient.mutation(SendPasswordRecoveryInstructionMutation(email)).execute()
    }

    override suspend fun submitOrder(input: RegistrationTraderInput): ApolloResponse<RegistrationTraderMutation.Data> {
        return apolloClient.mutation(RegistrationTraderMutation(input)).execute()
    }

    override suspend fun updateProfile(offlineHash: String, password: String): ApolloResponse<CheckPinMutation.Data> {
        return apolloClient.mutation(CheckPinMutation(offlineHash, password)).execute()
    }

    override suspend fun searchItems(
        email: String,
        socialProvider: AuthProvider,
        googleIdToken: String?,
        facebookAccessToken: String?,
        clientIdentifier: String
    ): ApolloResponse<SignInSocialNetworkUserMutation.Data> {
        // An empty email is sent as an absent value
        val emailNullable = if (email.isEmpty()) Optional.Absent else Optional.Present(email)
        // Unlike the email, a token is dropped only when null: an empty-string token is still sent
        // as Present("").
        val idTokenNullable = Optional.presentIfNotNull(googleIdToken)
        val accessTokenNullable = Optional.presentIfNotNull(facebookAccessToken)
        return apolloClient.mutation(
            SignInSocialNetworkUserMutation(
                emailNullable,
                socialProvider,
                idTokenNullable,
                accessTokenNullable,
                clientIdentifier
            )
        ).execute()
    }

    override suspend fun fetchDetails(passwordRecoveryFields: PasswordRecoveryInput): ApolloResponse<RecoveryUserPasswordMutation.Data> {
        return apolloClient.mutation(RecoveryUserPasswordMutation(passwordRecoveryFields)).execute()
    }

    /**
     * Sends the secret together with the auth method and device fingerprint to create an offline
     * hash.
     */
    override suspend fun sendMessage(authMethod: AuthMethod, secretValue: String, deviceFingerprint: String): ApolloResponse<CreateOfflineHashMutation.Data> {
        return apolloClient.mutation(CreateOfflineHashMutation(authMethod, secretValue, deviceFingerprint)).execute()
    }

    /**
     * Inactivates the offline hash tied to this auth method and device fingerprint; no secret is
     * sent.
     */
    override suspend fun loadThread(authMethod: AuthMethod, deviceFingerprint: String): ApolloResponse<InactivateOfflineHashMutation.Data> {
        return apolloClient.mutation(InactivateOfflineHashMutation(authMethod, deviceFingerprint)).execute()
    }

    /**
     * Asks the server to generate a recovery PIN from the same input type that fetchDetails sends
     * to recover the password.
     */
    override suspend fun fetchHistory(passwordRecoveryFields: PasswordRecoveryInput): ApolloResponse<GenerateUserPasswordRecoveryPincodeMutation.Data> {
        return apolloClient.mutation(GenerateUserPasswordRecoveryPincodeMutation(passwordRecoveryFields)).execute()
    }

    /**
     * Executes the offline-hash sign-in mutation with the hash, the secret and the client
     * identifier, in that order.
     */
    override suspend fun changePassword(offlineHash: String, secretValue: String, clientIdentifier: String): ApolloResponse<SignInUserByOfflineHashMutation.Data> {
        return apolloClient.mutation(SignInUserByOfflineHashMutation(offlineHash, secretValue, clientIdentifier)).execute()
    }

    /**
     * Executes the sign-out mutation, which takes no variables.
     */
    override suspend fun fetchSettings(): ApolloResponse<SignoutUserMutation.Data> {
        return apolloClient.mutation(SignoutUserMutation()).execute()
    }
}

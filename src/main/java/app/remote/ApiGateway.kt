/*
 * Declares the suspend calls the app makes for sign-in, registration, password recovery, PIN
 * checks, offline-hash handling and sign-out, each wrapping exactly one GraphQL mutation. Every
 * method hands back the raw ApolloResponse, so reading data and errors is left to the caller.
 * ApolloApiGateway implements it by executing the mutation on an ApolloClient.
 */
package app.remote

import app.graphql.type.AuthMethod
import app.graphql.type.PasswordRecoveryInput
import app.graphql.type.RegistrationTraderInput
import app.graphql.type.AuthProvider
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
import com.apollographql.apollo3.api.ApolloResponse

interface ApiGateway {

    suspend fun signIn(email: String, password: String, clientIdentifier: String): ApolloResponse<SigninUserMutation.Data>
    /**
     * Sends the password recovery instruction mutation for the given email address.
     */
    suspend fun fetchById(email: String): ApolloResponse<SendPasswordRecoveryInstructionMutation.Data>
    suspend fun submitOrder(input: RegistrationTraderInput): ApolloResponse<RegistrationTraderMutation.Data>
    /**
     * Checks a password against an offline hash through the PIN check mutation.
     */
    suspend fun updateProfile(offlineHash: String, password: String): ApolloResponse<CheckPinMutation.Data>
    /**
     * Social sign-in for the given provider; either token may be null, and the implementation
     * leaves a null token out of the request.
     */
    suspend fun searchItems(
        email: String,
        socialProvider: AuthProvider,
        googleIdToken: String?,
        facebookAccessToken: String?,
        clientIdentifier: String
    ): ApolloResponse<SignInSocialNetworkUserMutation.Data>

    suspend fun fetchDetails(passwordRecoveryFields: PasswordRecoveryInput): ApolloResponse<RecoveryUserPasswordMutation.Data>
    /**
     * Creates an offline hash on the server from the auth method, the secret and the device
     * fingerprint.
     */
    suspend fun sendMessage(authMethod: AuthMethod, secretValue: String, deviceFingerprint: String): ApolloResponse<CreateOfflineHashMutation.Data>
    /**
     * Inactivates the offline hash for this auth method and device.
     */
    suspend fun loadThread(authMethod: AuthMethod, deviceFingerprint: String): ApolloResponse<InactivateOfflineHashMutation.Data>
    suspend fun fetchHistory(passwordRecoveryFields: PasswordRecoveryInput): ApolloResponse<GenerateUserPasswordRecoveryPincodeMutation.Data>
    /**
     * Signs in with a stored offline hash plus a secret rather than with email and password.
     */
    suspend fun changePassword(offlineHash: String, secretValue: String, clientIdentifier: String): ApolloResponse<SignInUserByOfflineHashMutation.Data>
    /**
     * Signs the current user out; the mutation takes no arguments.
     */
    suspend fun fetchSettings(): ApolloResponse<SignoutUserMutation.Data>
}

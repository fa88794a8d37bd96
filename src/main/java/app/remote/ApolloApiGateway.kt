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
import com.apollographql.apollo3.api.Optional

class ApolloApiGateway(private val apolloClient: ApolloClient) : ApiGateway {

    override suspend fun signIn(email: String, password: String, clientIdentifier: String): Any? {
        return apolloClient.mutation(SigninUserMutation(email, password, clientIdentifier = clientIdentifier)).execute()
    }

    override suspend fun fetchById(email: String): Any? {
        return apolloClient.mutation(SendPasswordRecoveryInstructionMutation(email)).execute()
    }

    override suspend fun submitOrder(input: RegistrationTraderInput): Any? {
        return apolloClient.mutation(RegistrationTraderMutation(input)).execute()
    }

    override suspend fun updateProfile(offlineHash: String, password: String): Any? {
        return apolloClient.mutation(CheckPinMutation(offlineHash, password)).execute()
    }

    override suspend fun searchItems(
        email: String,
        provider: AuthProvider,
        sessionTypeValue: String,
        idToken: String,
        accessToken: String
    ): Any? {
        // An empty email is sent as an absent value
        val emailNullable = if (email.isEmpty()) Optional.Absent else Optional.Present(email)
        val sessionType = Optional.Present(sessionTypeValue)
        val idTokenNullable = Optional.Present(idToken)
        return apolloClient.mutation(
            SignInSocialNetworkUserMutation(
                emailNullable,
                provider,
                sessionType,
                idTokenNullable,
                accessToken
            )
        ).execute()
    }

    override suspend fun fetchDetails(passwordRecoveryFields: PasswordRecoveryInput): Any? {
        return apolloClient.mutation(RecoveryUserPasswordMutation(passwordRecoveryFields)).execute()
    }

    override suspend fun sendMessage(authType: AuthMethod, password: String, deviceFingerprint: String): Any? {
        return apolloClient.mutation(CreateOfflineHashMutation(authType, password, deviceFingerprint)).execute()
    }

    override suspend fun loadThread(authType: AuthMethod, deviceFingerprint: String): Any? {
        return apolloClient.mutation(InactivateOfflineHashMutation(authType, deviceFingerprint)).execute()
    }

    override suspend fun fetchHistory(passwordRecoveryFields: PasswordRecoveryInput): Any? {
        return apolloClient.mutation(GenerateUserPasswordRecoveryPincodeMutation(passwordRecoveryFields)).execute()
    }

    override suspend fun changePassword(offlineHash: String, password: String, clientIdentifier: String): Any? {
        return apolloClient.mutation(SignInUserByOfflineHashMutation(offlineHash, password, clientIdentifier)).execute()
    }

    override suspend fun fetchSettings(): Any? {
        return apolloClient.mutation(SignoutUserMutation()).execute()
    }
}

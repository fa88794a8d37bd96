package app.remote

import app.graphql.type.AuthMethod
import app.graphql.type.PasswordRecoveryInput
import app.graphql.type.RegistrationTraderInput
import app.graphql.type.AuthProvider

interface ApiGateway {

    suspend fun signIn(email: String, password: String, clientIdentifier: String): Any?
    suspend fun fetchById(email: String): Any?
    suspend fun submitOrder(input: RegistrationTraderInput): Any?
    suspend fun updateProfile(offlineHash: String, password: String): Any?
    suspend fun searchItems(
        email: String,
        provider: AuthProvider,
        sessionTypeValue: String,
        idToken: String,
        accessToken: String
    ): Any?

    suspend fun fetchDetails(passwordRecoveryFields: PasswordRecoveryInput): Any?
    suspend fun sendMessage(authType: AuthMethod, password: String, deviceFingerprint: String): Any?
    suspend fun loadThread(authType: AuthMethod, deviceFingerprint: String): Any?
    suspend fun fetchHistory(passwordRecoveryFields: PasswordRecoveryInput): Any?
    suspend fun changePassword(offlineHash: String, password: String, clientIdentifier: String): Any?
    suspend fun fetchSettings(): Any?
}

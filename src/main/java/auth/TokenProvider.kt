package auth

/** The bearer token the app's GraphQL interceptors send (the session's access token), resolved from Koin. */
fun interface TokenProvider {
    suspend fun getToken(): String
}

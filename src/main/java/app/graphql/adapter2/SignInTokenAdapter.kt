package app.graphql.adapter2

import app.graphql.SignInSocialNetworkUserMutation.SignInSocialNetworkUser
import app.graphql.SignInSocialNetworkUserMutation.SignInUser

object SignInTokenAdapter : ResponseAdapter<SignInSocialNetworkUser> {
    private val RESPONSE_NAMES =
        listOf("accessToken", "expiry", "user", "refreshToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInSocialNetworkUser {
        var accessToken: String? = null
        var expiry: Any? = null
        var user: SignInUser? = null
        var refreshToken: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> expiry = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
                // Buffered so the user object can be read regardless of field order
                2 -> user = Adapters.notNull(
                    TypenameDataAdapter,
                    true
                ).fromJson(reader, customScalarAdapters)
                3 -> refreshToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SignInSocialNetworkUser(
            accessToken = accessToken!!,
            expiry = expiry!!,
            user = user!!,
            refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInSocialNetworkUser) {
        writer.name("accessToken")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("expiry")
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)
        writer.name("user")
        Adapters.notNull(
            TypenameDataAdapter,
            true
        ).toJson(writer, customScalarAdapters, value.user)
        writer.name("refreshToken")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
}

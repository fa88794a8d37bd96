package app.graphql.adapter2

import app.graphql.RegistrationTraderMutation
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.NullableStringAdapter
import app.graphql.api.ResponseAdapter
import app.graphql.api.StringAdapter
import app.graphql.api.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object AuthTokensAdapter : ResponseAdapter<RegistrationTraderMutation.RegistrationTrader> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderMutation.RegistrationTrader {
        var accessToken: String? = null
        var refreshToken: String? = null
        var user: RegistrationTraderMutation.User? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> user = UserFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return RegistrationTraderMutation.RegistrationTrader(accessToken = accessToken!!, refreshToken = refreshToken, user = user!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RegistrationTraderMutation.RegistrationTrader,
    ) {
        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("refreshToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        writer.name("user")
        UserFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES = listOf("accessToken", "refreshToken", "user")
}

/*
 * Maps RegistrationTraderMutation.RegistrationTrader, which holds an access token, an optional
 * refresh token and a user object. fromJson collects the three fields in any order and then
 * requires accessToken and user. toJson writes them in RESPONSE_NAMES order, passing the user
 * through UserFragmentAdapter2.
 */
package app.graphql.adapter2

import app.graphql.RegistrationTraderMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTokensAdapter : Adapter<RegistrationTraderMutation.RegistrationTrader> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderMutation.RegistrationTrader {
        var accessToken: String? = null
        var refreshToken: String? = null
        var user: RegistrationTraderMutation.User? = null
        // The loop is labelled, so break@loop leaves the while loop directly. It ends the first
        // time selectName returns something other than 0, 1 or 2.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the user object, because UserFragmentAdapter2 rewinds the
                // reader to read it twice.
                2 -> user = UserFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // refreshToken may stay null, from either a JSON null or an absent field. A missing
        // accessToken or user makes !! throw.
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
        // A null refreshToken is written as JSON null rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        writer.name("user")
        UserFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES = listOf("accessToken", "refreshToken", "user")
}

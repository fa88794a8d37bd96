/*
 * Maps the SignInSocialNetworkUser payload to and from JSON. It has a required "accessToken"
 * string, a required "expiry" of any JSON shape, a required nested "user" object and an optional
 * "refreshToken". The user object goes through TypenameDataAdapter with the same obj(true) wrapper
 * on both read and write, so both directions use one configuration.
 */
package app.graphql.adapter2

import app.graphql.SignInSocialNetworkUserMutation.SignInSocialNetworkUser
import app.graphql.SignInSocialNetworkUserMutation.User as SignInUser
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object SignInTokenAdapter : Adapter<SignInSocialNetworkUser> {
    /**
     * The when branches depend on this order: 0 is accessToken, 1 is expiry, 2 is user and 3 is
     * refreshToken.
     */
    private val RESPONSE_NAMES =
        listOf("accessToken", "expiry", "user", "refreshToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInSocialNetworkUser {
        var accessToken: String? = null
        // expiry holds whatever value AnyAdapter produces for the JSON found, and no date type is
        // parsed here.
        var expiry: Any? = null
        var user: SignInUser? = null
        var refreshToken: String? = null
        // The loop ends at the first index outside 0..3, and a repeated field overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> expiry = AnyAdapter.fromJson(reader, customScalarAdapters)
                // Buffered so the user object can be read regardless of field order
                2 -> user = TypenameDataAdapter.obj(
                    true
                ).fromJson(reader, customScalarAdapters)
                3 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // accessToken, expiry and user are required, and each !! throws NullPointerException if
        // its field never arrived. refreshToken may be null.
        return SignInSocialNetworkUser(
            accessToken = accessToken!!,
            expiry = expiry!!,
            user = user!!,
            refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInSocialNetworkUser) {
        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("expiry")
        // AnyAdapter writes the value back in the JSON form matching its runtime type.
        AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)
        writer.name("user")
        // The same obj(true) wrapper as in fromJson is used, so user is written as an object with
        // braces.
        TypenameDataAdapter.obj(
            true
        ).toJson(writer, customScalarAdapters, value.user)
        writer.name("refreshToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
}

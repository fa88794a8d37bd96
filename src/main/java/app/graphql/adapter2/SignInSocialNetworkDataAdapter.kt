/*
 * Converts the data of SignInSocialNetworkUserMutation. Its only field, "signInSocialNetworkUser",
 * is an optional object whose contents SignInTokenAdapter reads and writes. Because of nullable()
 * and the absence of !!, a JSON null or a missing field results in SignInData with a null payload
 * instead of an exception.
 */
package app.graphql.adapter2

import app.graphql.SignInSocialNetworkUserMutation.Data as SignInData
import app.graphql.SignInSocialNetworkUserMutation.SignInSocialNetworkUser
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object SignInSocialNetworkDataAdapter : Adapter<SignInData> {
    private val RESPONSE_NAMES =
        listOf("signInSocialNetworkUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInData {
        var signInSocialNetworkUser: SignInSocialNetworkUser? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() returns null on a JSON null before obj() would open an object.
                // Otherwise obj() wraps SignInTokenAdapter in braces.
                0 -> signInSocialNetworkUser = SignInTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! is used here, because a null sign-in result is a valid outcome.
        return SignInData(
            signInSocialNetworkUser = signInSocialNetworkUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInData) {
        writer.name("signInSocialNetworkUser")
        // A null payload is written as a JSON null.
        SignInTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signInSocialNetworkUser)
    }
}

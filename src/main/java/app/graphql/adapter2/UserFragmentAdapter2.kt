/*
 * Converts RegistrationTraderMutation.User between JSON and its model. fromJson reads __typename,
 * rewinds to the start of the same object and has UserAdapter parse it as userFragment. toJson
 * writes __typename and then UserAdapter's output into that same object.
 */
package app.graphql.adapter2

import app.graphql.RegistrationTraderMutation
import accounts.graphql.UserAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserFragmentAdapter2 : Adapter<RegistrationTraderMutation.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderMutation.User {
        var typename: String? = null
        while (true) {
            // The loop stops at the first selectName result other than 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind is needed because the loop above has walked past every field.
        // AuthTokensAdapter supplies a rewindable reader by wrapping this adapter with obj(true).
        val userFragment = UserAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if __typename was missing.
        return RegistrationTraderMutation.User(
            typename = typename!!,
            userFragment = userFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationTraderMutation.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}

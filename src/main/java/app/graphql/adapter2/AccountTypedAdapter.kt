/*
 * Converts OpenAccountMutation.Account2 between JSON and its model in two passes over one object.
 * fromJson picks out __typename, rewinds, and has AccountRemoteFragmentAdapter.readFragment read
 * the object again. toJson writes __typename and then lets writeFragment add its output to the
 * same object.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountMutation
import accounts.graphql.AccountRemoteFragmentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountTypedAdapter : Adapter<OpenAccountMutation.Account2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountMutation.Account2 {
        var typename: String? = null
        while (true) {
            // With a one-name list, index 0 is the only match. If the scan ends without it,
            // typename stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // This read starts at the beginning only because of the rewind above. AccountQueryAdapter
        // makes that rewind possible by wrapping this adapter in obj(true), which buffers the
        // object.
        val accountRemoteFragment = AccountRemoteFragmentAdapter.readFragment(reader, customScalarAdapters)
        // typename!! fails here for an object without __typename.
        return OpenAccountMutation.Account2(
            typename = typename!!,
            accountRemoteFragment = accountRemoteFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountMutation.Account2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AccountRemoteFragmentAdapter.writeFragment(writer, customScalarAdapters, value.accountRemoteFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}

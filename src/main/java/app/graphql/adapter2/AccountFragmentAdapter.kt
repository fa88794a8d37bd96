/*
 * Reads and writes the accountById object as a __typename string plus a fragment parsed by
 * AccountRemoteFragmentAdapter. fromJson goes over the same object twice: the first pass picks out
 * __typename, and after the rewind the fragment adapter reads from the object's start. The rewind
 * relies on the buffered reader that AccountByIdAdapter creates with obj(true).
 */
package app.graphql.adapter2

import accounts.graphql.AccountRemoteFragmentAdapter
import app.graphql.AccountByIdQuery.AccountById
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountFragmentAdapter : Adapter<AccountById> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountById {
        var _typename: String? = null

        // selectName skips names other than __typename on this pass, and they can still be read
        // after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // step back so the fragment adapter reads the same object again
        reader.rewind()
        val accountRemoteFragment = AccountRemoteFragmentAdapter.readFragment(reader, customScalarAdapters)

        return AccountById(
            accountRemoteFragment = accountRemoteFragment,
            typename = _typename!!
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountById) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // No beginObject or endObject is written here, so __typename and the fragment's output
        // both go into the object that the caller's obj wrapper opens and closes.
        AccountRemoteFragmentAdapter.writeFragment(writer, customScalarAdapters, value.accountRemoteFragment)
    }

}

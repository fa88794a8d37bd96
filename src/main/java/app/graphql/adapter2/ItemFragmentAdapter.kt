package app.graphql.adapter2

import app.graphql.AllAccountsQuery
import accounts.graphql.AccountRemoteFragmentAdapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.ResponseAdapter
import app.graphql.api.StringAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object ItemFragmentAdapter : ResponseAdapter<AllAccountsQuery.LiveArray> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.LiveArray {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        val accountRemoteFragment = AccountRemoteFragmentAdapter.readFragment(reader, customScalarAdapters)
        return AllAccountsQuery.LiveArray(
            typename = typename!!,
            accountRemoteFragment = accountRemoteFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllAccountsQuery.LiveArray) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AccountRemoteFragmentAdapter.writeFragment(writer, customScalarAdapters, value.accountRemoteFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}

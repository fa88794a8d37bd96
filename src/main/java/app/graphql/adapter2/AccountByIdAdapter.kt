/*
 * Converts the response data of AccountByIdQuery to and from JSON. fromJson scans the top-level
 * names and hands the accountById object to AccountFragmentAdapter, and toJson writes it back
 * under the same name.
 */
package app.graphql.adapter2

import app.graphql.AccountByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountByIdAdapter : Adapter<AccountByIdQuery.Data> {
    val RESPONSE_NAMES = listOf(
        "accountById"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountByIdQuery.Data {
        var _accountById: AccountByIdQuery.AccountById? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole nested object in memory, which
                // AccountFragmentAdapter needs because it rewinds the reader and reads the object
                // twice.
                0 -> _accountById =
                    AccountFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // If the response has no accountById, the local stays null and !! throws
        // NullPointerException.
        return AccountByIdQuery.Data(
                accountById = _accountById!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountByIdQuery.Data) {
        writer.name("accountById")
        AccountFragmentAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.accountById)
    }
}

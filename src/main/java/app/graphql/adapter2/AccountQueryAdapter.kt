/*
 * Reads and writes OpenAccountMutation.OpenAccount, whose single required "account" field is
 * delegated to AccountTypedAdapter wrapped by obj(true).
 */
package app.graphql.adapter2

import app.graphql.OpenAccountMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountQueryAdapter : Adapter<OpenAccountMutation.OpenAccount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountMutation.OpenAccount {
        var account: OpenAccountMutation.Account2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before handing it over. AccountTypedAdapter
                // needs this because it rewinds the reader and reads the object twice.
                0 -> account = AccountTypedAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // account!! throws when the response had no "account" field.
        return OpenAccountMutation.OpenAccount(
            account = account!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountMutation.OpenAccount) {
        writer.name("account")
        AccountTypedAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }

    val RESPONSE_NAMES = listOf("account")
}

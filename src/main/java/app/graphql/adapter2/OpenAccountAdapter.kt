/*
 * Top-level adapter for OpenAccountMutation.Data. The optional "openAccount" object is read and
 * written through AccountQueryAdapter wrapped in obj().nullable(), so a JSON null becomes a null
 * openAccount and is written back as null.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OpenAccountAdapter : Adapter<OpenAccountMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountMutation.Data {
        var openAccount: OpenAccountMutation.OpenAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() handles entering and leaving the nested object, and AccountQueryAdapter
                // then reads its "account" field.
                0 -> openAccount = AccountQueryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // openAccount stays nullable, so an absent field builds Data with null rather than
        // throwing.
        return OpenAccountMutation.Data(
            openAccount = openAccount,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OpenAccountMutation.Data,
    ) {
        writer.name("openAccount")
        AccountQueryAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.openAccount)
    }

    val RESPONSE_NAMES = listOf("openAccount")
}

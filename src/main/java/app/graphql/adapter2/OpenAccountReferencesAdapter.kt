/*
 * Handles the data root of OpenAccountReferencesQuery. Its single required field,
 * "openAccountReferences", is a nested object decoded by AccountInfoAdapter2 through obj(). Unlike
 * the mutation data adapters in this package, there is no nullable() wrapper, so the nested object
 * must be present for fromJson to succeed.
 */
package app.graphql.adapter2

import app.graphql.OpenAccountReferencesQuery.OpenAccountReferences
import app.graphql.OpenAccountReferencesQuery.Data as OpenAccountReferencesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object OpenAccountReferencesAdapter : Adapter<OpenAccountReferencesData> {
    private val RESPONSE_NAMES =
        listOf("openAccountReferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountReferencesData {
        var openAccountReferences: OpenAccountReferences? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the nested object's braces, so AccountInfoAdapter2 reads only the
                // fields inside them.
                0 -> openAccountReferences = AccountInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the field was absent, the !! throws NullPointerException.
        return OpenAccountReferencesData(
            openAccountReferences = openAccountReferences!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountReferencesData) {
        writer.name("openAccountReferences")
        // The write side uses the same obj() wrapper, so the nested object is enclosed in braces.
        AccountInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.openAccountReferences)
    }
}

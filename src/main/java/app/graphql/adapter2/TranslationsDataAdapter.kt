/*
 * Handles the Data of GetTranslationsQuery. Its single required field, "translationsJson", is an
 * object decoded by TranslationsResultAdapter through obj(). There is no nullable() wrapper, and a
 * missing field ends in a NullPointerException at construction.
 */
package app.graphql.adapter2

import app.graphql.GetTranslationsQuery.Data
import app.graphql.GetTranslationsQuery.TranslationsJson
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object TranslationsDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES =
        listOf("translationsJson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var translationsJson: TranslationsJson? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the nested braces, so TranslationsResultAdapter reads only the
                // fields inside them.
                0 -> translationsJson = TranslationsResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException if "translationsJson" never appeared.
        return Data(
            translationsJson = translationsJson!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("translationsJson")
        // The same obj() wrapper encloses the nested object in braces on output.
        TranslationsResultAdapter.obj().toJson(writer, customScalarAdapters, value.translationsJson)
    }
}

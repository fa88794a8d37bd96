/*
 * Reads and writes the TranslationsJson object, whose single required "result" field can hold any
 * JSON value. AnyAdapter passes that value through as maps, lists or scalars rather than a typed
 * model.
 */
package app.graphql.adapter2

import app.graphql.GetTranslationsQuery.TranslationsJson
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object TranslationsResultAdapter : Adapter<TranslationsJson> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranslationsJson {
        // The value is typed Any? because this adapter does not fix the shape of the result.
        var result: Any? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException if "result" was absent.
        return TranslationsJson(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TranslationsJson) {
        writer.name("result")
        // The value is written back using its runtime type, so a map becomes a JSON object and a
        // list becomes a JSON array.
        AnyAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

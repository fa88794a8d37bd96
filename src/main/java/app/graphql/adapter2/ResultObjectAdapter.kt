/*
 * Converts the translationsJson object of MobileConfigQuery, whose result field is kept as an
 * untyped value. ConfigPayloadAdapter reaches it through obj().
 */
package app.graphql.adapter2

import app.graphql.MobileConfigQuery.TranslationsJson
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultObjectAdapter: Adapter<TranslationsJson> {
    val RESPONSE_NAMES = listOf(
        "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranslationsJson {
        var _result: Any? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // AnyAdapter reads whatever JSON sits under result, whether an object, array,
                // string, number or Boolean, into plain Kotlin values such as maps and lists.
                0 -> _result = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without result makes !! throw NullPointerException.
        return TranslationsJson(
                result = _result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TranslationsJson) {
        writer.name("result")
        AnyAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

/*
 * Decodes and encodes the SetTin payload, which is a single required boolean "result" read inside
 * an object whose braces the caller opens and closes.
 */
package app.graphql.adapter2

import app.graphql.SetTinMutation.SetTin
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object SetTinPayloadAdapter : Adapter<SetTin> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetTin {
        var result: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The non-null BooleanAdapter is used, so "result" is not read as nullable.
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException when "result" was never read.
        return SetTin(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetTin) {
        writer.name("result")
        // The boolean is written back under the name that fromJson selects.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

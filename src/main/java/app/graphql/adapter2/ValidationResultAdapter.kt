/*
 * Converts the CheckPin payload, which is one required boolean "result", between JSON and the
 * CheckPin class. The caller's obj() wrapper supplies the surrounding braces.
 */
package app.graphql.adapter2

import app.graphql.CheckPinMutation.CheckPin
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object ValidationResultAdapter : Adapter<CheckPin> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckPin {
        var result: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The non-null BooleanAdapter is used, so "result" is not read as nullable.
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException if "result" was never read.
        return CheckPin(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckPin) {
        writer.name("result")
        // The boolean is written back under the name that fromJson selects.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

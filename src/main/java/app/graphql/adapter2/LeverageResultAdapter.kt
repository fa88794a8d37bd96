/*
 * Decodes and encodes the ChangeLeverage payload, which is a single required boolean "result". The
 * value is read and written with BooleanAdapter inside an object whose braces are managed by the
 * caller's obj() wrapper.
 */
package app.graphql.adapter2

import app.graphql.ChangeLeverageMutation.ChangeLeverage
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object LeverageResultAdapter : Adapter<ChangeLeverage> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeLeverage {
        var result: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter is the non-null boolean adapter, so "result" is not read as
                // nullable.
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "result" never appeared, the !! throws NullPointerException.
        return ChangeLeverage(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeLeverage) {
        writer.name("result")
        // The boolean is written back under the same name that fromJson selects.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

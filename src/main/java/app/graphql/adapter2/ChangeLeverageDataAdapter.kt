/*
 * Reads and writes the data of ChangeLeverageMutation, whose only field "changeLeverage" holds an
 * optional object decoded by LeverageResultAdapter. The nullable() wrapper, together with the
 * absence of !!, lets a JSON null or a missing field yield a data object with changeLeverage =
 * null rather than an exception.
 */
package app.graphql.adapter2

import app.graphql.ChangeLeverageMutation.ChangeLeverage
import app.graphql.ChangeLeverageMutation.Data as ChangeLeverageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ChangeLeverageDataAdapter : Adapter<ChangeLeverageData> {
    private val RESPONSE_NAMES =
        listOf("changeLeverage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeLeverageData {
        var changeLeverage: ChangeLeverage? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() is the outer wrapper, so it checks for a JSON null before obj() would
                // open a nested object.
                0 -> changeLeverage = LeverageResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! is used here, because a null mutation result is a valid outcome.
        return ChangeLeverageData(
            changeLeverage = changeLeverage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeLeverageData) {
        writer.name("changeLeverage")
        // A null value is written as an explicit JSON null under "changeLeverage".
        LeverageResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.changeLeverage)
    }
}

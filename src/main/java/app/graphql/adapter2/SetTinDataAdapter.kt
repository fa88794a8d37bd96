/*
 * Converts the data of SetTinMutation, whose single optional field "setTin" is an object decoded
 * by SetTinPayloadAdapter. The nullable() wrapper, together with the absence of !!, makes a JSON
 * null or an absent field yield SetTinData with setTin = null instead of an error.
 */
package app.graphql.adapter2

import app.graphql.SetTinMutation.SetTin
import app.graphql.SetTinMutation.Data as SetTinData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object SetTinDataAdapter : Adapter<SetTinData> {
    private val RESPONSE_NAMES =
        listOf("setTin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetTinData {
        var setTin: SetTin? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() is checked first, so no object is opened for a JSON null. Otherwise
                // obj() handles the nested braces.
                0 -> setTin = SetTinPayloadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // setTin is passed without !! because null is a valid result.
        return SetTinData(
            setTin = setTin
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetTinData) {
        writer.name("setTin")
        // A null setTin is written as a JSON null.
        SetTinPayloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.setTin)
    }
}

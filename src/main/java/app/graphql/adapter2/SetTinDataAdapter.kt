package app.graphql.adapter2

import app.graphql.SetTinMutation.SetTin
import app.graphql.SetTinMutation.SetTinData

object SetTinDataAdapter : ResponseAdapter<SetTinData> {
    private val RESPONSE_NAMES =
        listOf("setTin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetTinData {
        var setTin: SetTin? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> setTin = Adapters.nullable(Adapters.notNull(SetTinPayloadAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SetTinData(
            setTin = setTin
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetTinData) {
        writer.name("setTin")
        Adapters.nullable(Adapters.notNull(SetTinPayloadAdapter)).toJson(writer, customScalarAdapters, value.setTin)
    }
}

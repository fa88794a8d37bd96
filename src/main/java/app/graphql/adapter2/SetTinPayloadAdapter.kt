package app.graphql.adapter2

import app.graphql.SetTinMutation.SetTin

object SetTinPayloadAdapter : ResponseAdapter<SetTin> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetTin {
        var result: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SetTin(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetTin) {
        writer.name("result")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

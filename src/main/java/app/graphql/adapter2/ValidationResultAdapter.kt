package app.graphql.adapter2

import app.graphql.CheckPinMutation.CheckPin

object ValidationResultAdapter : ResponseAdapter<CheckPin> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckPin {
        var result: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CheckPin(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckPin) {
        writer.name("result")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

package app.graphql.adapter2

import app.graphql.ChangeLeverageMutation.ChangeLeverage

object LeverageResultAdapter : ResponseAdapter<ChangeLeverage> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeLeverage {
        var result: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ChangeLeverage(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeLeverage) {
        writer.name("result")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

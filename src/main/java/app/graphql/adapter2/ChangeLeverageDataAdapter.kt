package app.graphql.adapter2

import app.graphql.ChangeLeverageMutation.ChangeLeverage
import app.graphql.ChangeLeverageMutation.ChangeLeverageData

object ChangeLeverageDataAdapter : ResponseAdapter<ChangeLeverageData> {
    private val RESPONSE_NAMES =
        listOf("changeLeverage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeLeverageData {
        var changeLeverage: ChangeLeverage? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> changeLeverage = Adapters.nullable(Adapters.notNull(LeverageResultAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ChangeLeverageData(
            changeLeverage = changeLeverage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeLeverageData) {
        writer.name("changeLeverage")
        Adapters.nullable(Adapters.notNull(LeverageResultAdapter)).toJson(writer, customScalarAdapters, value.changeLeverage)
    }
}

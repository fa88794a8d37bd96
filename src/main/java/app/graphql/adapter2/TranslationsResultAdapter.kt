package app.graphql.adapter2

import app.graphql.GetTranslationsQuery.TranslationsJson

object TranslationsResultAdapter : ResponseAdapter<TranslationsJson> {
    private val RESPONSE_NAMES =
        listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranslationsJson {
        var result: Any? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return TranslationsJson(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TranslationsJson) {
        writer.name("result")
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

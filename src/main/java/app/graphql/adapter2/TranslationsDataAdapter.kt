package app.graphql.adapter2

import app.graphql.GetTranslationsQuery.Data
import app.graphql.GetTranslationsQuery.TranslationsJson

object TranslationsDataAdapter : ResponseAdapter<Data> {
    private val RESPONSE_NAMES =
        listOf("translationsJson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var translationsJson: TranslationsJson? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> translationsJson = Adapters.notNull(TranslationsResultAdapter).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(
            translationsJson = translationsJson!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("translationsJson")
        Adapters.notNull(TranslationsResultAdapter).toJson(writer, customScalarAdapters, value.translationsJson)
    }
}

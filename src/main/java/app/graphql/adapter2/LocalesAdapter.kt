package app.graphql.adapter2

import app.graphql.LocalesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LocalesAdapter : Adapter<LocalesQuery.Data> {
    val RESPONSE_NAMES = listOf("locales")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalesQuery.Data {
        var locales: List<LocalesQuery.Locale2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locales = CodeNameAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocalesQuery.Data(locales!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalesQuery.Data) {
        writer.name("locales")
        CodeNameAdapter.obj().list().toJson(writer, customScalarAdapters, value.locales)
    }
}

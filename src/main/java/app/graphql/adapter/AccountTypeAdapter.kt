package app.graphql.adapter

import app.graphql.type.DictionaryAccount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountTypeAdapter: Adapter<DictionaryAccount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = DictionaryAccount.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DictionaryAccount) {
        writer.value(value.rawValue)
    }
}

package app.graphql.adapter

import app.graphql.type.SessionType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionTypeAdapter: Adapter<SessionType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = SessionType.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionType) {
        writer.value(value.rawValue)
    }
}

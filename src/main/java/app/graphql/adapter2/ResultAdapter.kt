package app.graphql.adapter2

import app.graphql.InactivateOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<InactivateOfflineHashMutation.InactivateOfflineHash> {
    val RESPONSE_NAMES = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InactivateOfflineHashMutation.InactivateOfflineHash {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InactivateOfflineHashMutation.InactivateOfflineHash(result = result!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InactivateOfflineHashMutation.InactivateOfflineHash) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

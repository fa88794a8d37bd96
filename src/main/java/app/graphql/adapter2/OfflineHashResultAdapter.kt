/*
 * Maps the result of CreateOfflineHashMutation, a required offlineHash string together with a
 * required boolean result, between JSON and CreateOfflineHashMutation.CreateOfflineHash.
 */
package app.graphql.adapter2

import app.graphql.CreateOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OfflineHashResultAdapter : Adapter<CreateOfflineHashMutation.CreateOfflineHash> {

    val responseNames = listOf("offlineHash", "result")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateOfflineHashMutation.CreateOfflineHash {
        var offlineHash: String? = null
        var result: Boolean? = null

        while (true) {
            // Each selectName index picks the adapter for its field, 0 for the string and 1 for
            // the boolean. Any other value stops the loop, which ends the object.
            when (reader.selectName(responseNames)) {
                0 -> offlineHash = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are forced with !!, so a response that carries a hash but no result throws
        // instead of assuming either boolean.
        return CreateOfflineHashMutation.CreateOfflineHash(
            offlineHash = offlineHash!!,
            result = result!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateOfflineHashMutation.CreateOfflineHash
    ) {
        writer.name("offlineHash")
        StringAdapter.toJson(writer, customScalarAdapters, value.offlineHash)

        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

/*
 * Converts the createOfflineHash mutation response between JSON and
 * CreateOfflineHashMutation.Data. It hands the nested object to OfflineHashResultAdapter, wrapped
 * by obj() and nullable(), in both directions.
 */
package app.graphql.adapter2

import app.graphql.CreateOfflineHashMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateOfflineHashAdapter : Adapter<CreateOfflineHashMutation.Data> {

    val RESPONSE_NAMES = listOf("createOfflineHash")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOfflineHashMutation.Data {
        var createOfflineHash: CreateOfflineHashMutation.CreateOfflineHash? = null

        // Each time selectName matches index 0, the value is read again, so a repeated key keeps
        // the last value. Any other result ends the loop, and an absent key leaves the field null.
        while (true) if (reader.selectName(RESPONSE_NAMES) == 0) {
            createOfflineHash = OfflineHashResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        } else break

        return CreateOfflineHashMutation.Data(createOfflineHash)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOfflineHashMutation.Data) {
        writer.name("createOfflineHash")
        // nullable() lets a null field be written as JSON null instead of going through the object
        // adapter.
        OfflineHashResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createOfflineHash)
    }
}

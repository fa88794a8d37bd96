package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ClosedDealsConnectionAdapter : Adapter<ClosedDealsV2ConnectionQuery.Data> {
    val RESPONSE_NAMES = listOf("closedDealsV2Connection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.Data {
        var closedDealsV2Connection: ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> closedDealsV2Connection = DealsConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClosedDealsV2ConnectionQuery.Data(closedDealsV2Connection!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.Data) {
        writer.name("closedDealsV2Connection")
        DealsConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.closedDealsV2Connection)
    }
}

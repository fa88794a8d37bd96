/*
 * Converts the page info of the ClosedDealsV2 connection between JSON and
 * ClosedDealsV2ConnectionQuery.PageInfo: two optional cursor strings and two required page flags.
 * fromJson gathers fields in whatever order they arrive and checks the flags only at the end.
 * toJson writes the four names in list order inside an object its caller opens.
 */
package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter : Adapter<ClosedDealsV2ConnectionQuery.PageInfo> {
    val RESPONSE_NAMES = listOf("endCursor", "startCursor", "hasNextPage", "hasPreviousPage")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.PageInfo {
        var endCursor: String? = null
        var startCursor: String? = null
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cursors go through NullableStringAdapter, so a JSON null and an absent name
                // both leave them null.
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                else -> break
            }
        }
        
        // Positional arguments must follow PageInfo's constructor order. hasNextPage and
        // hasPreviousPage are forced with !!, so an object lacking either, such as one with only
        // endCursor, throws NullPointerException.
        return ClosedDealsV2ConnectionQuery.PageInfo(
            endCursor,
            startCursor,
            hasNextPage!!,
            hasPreviousPage!!
        )
    }
    
    /**
     * Each writer.name call sits directly before its value, because the writer pairs a name with
     * the next value written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.PageInfo) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("startCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("hasPreviousPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
}

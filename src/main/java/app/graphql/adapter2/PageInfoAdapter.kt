package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object PageInfoAdapter : a_2<ClosedDealsV2ConnectionQuery.PageInfo> {
    val RESPONSE_NAMES = listOf("endCursor", "startCursor", "hasNextPage", "hasPreviousPage")
    
    override fun a(reader: d_2, customScalarAdapters: h_2): ClosedDealsV2ConnectionQuery.PageInfo {
        var endCursor: String? = null
        var startCursor: String? = null
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null
        
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> endCursor = c_2.i.a(reader, customScalarAdapters)
                1 -> startCursor = c_2.i.a(reader, customScalarAdapters)
                2 -> hasNextPage = c_2.f.a(reader, customScalarAdapters) as Boolean?
                3 -> hasPreviousPage = c_2.f.a(reader, customScalarAdapters) as Boolean?
                else -> break
            }
        }
        
        return ClosedDealsV2ConnectionQuery.PageInfo(
            endCursor,
            startCursor,
            hasNextPage!!,
            hasPreviousPage!!
        )
    }
    
    override fun b(writer: e_2, customScalarAdapters: h_2, value: ClosedDealsV2ConnectionQuery.PageInfo) {
        writer.T0("endCursor")
        c_2.i.b(writer, customScalarAdapters, value.endCursor)
        writer.T0("startCursor")
        c_2.i.b(writer, customScalarAdapters, value.startCursor)
        writer.T0("hasNextPage")
        c_2.f.b(writer, customScalarAdapters, value.hasNextPage)
        writer.T0("hasPreviousPage")
        c_2.f.b(writer, customScalarAdapters, value.hasPreviousPage)
    }
}

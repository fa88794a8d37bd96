package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object   MarketsEventsAdapter:a_2<MarketsEventsConnectionQuery.MarketsEventsConnectionData>{
    val RESPONSE_NAMES= listOf("marketsEventsConnection")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): MarketsEventsConnectionQuery.MarketsEventsConnectionData  {

        var marketsEventsConnection: MarketsEventsConnectionQuery.MarketsEventsConnection? = null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 ->  marketsEventsConnection = c_2.d(ConnectionAdapter).a(reader, customScalarAdapters) as MarketsEventsConnectionQuery.MarketsEventsConnection?
                else -> break
            }
        }

        return MarketsEventsConnectionQuery.MarketsEventsConnectionData(
            marketsEventsConnection = marketsEventsConnection!!
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: MarketsEventsConnectionQuery.MarketsEventsConnectionData
    ) {
        writer.T0("marketsEventsConnection")
        c_2.d(ConnectionAdapter).b(writer, customScalarAdapters, value.marketsEventsConnection)
    }
}

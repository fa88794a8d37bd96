package app.graphql.adapter2

import app.graphql.MarketsEventsConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object  EdgeAdapter2:a_2<MarketsEventsConnectionQuery.Edge>{
    val RESPONSE_NAMES= listOf("cursor","node")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): MarketsEventsConnectionQuery.Edge  {
        var cursor :String?=null
        var node :MarketsEventsConnectionQuery.Node?=null
        while (true){
            when(reader.I0(RESPONSE_NAMES)){
                0->cursor=c_2.a.a(reader,customScalarAdapters) as String?
                1->node=c_2.b(c_2.d(EconomicEventAdapter)).a(reader,customScalarAdapters) as MarketsEventsConnectionQuery.Node?
                else->break
            }
        }

        return MarketsEventsConnectionQuery.Edge(
            cursor!!
            ,
            node
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: MarketsEventsConnectionQuery.Edge
    ) {
        writer.T0("cursor");c_2.a.b(writer,customScalarAdapters,value.cursor)
        writer.T0("node");c_2.b(c_2.d(EconomicEventAdapter)).b(writer,customScalarAdapters,value.node)
    }
}

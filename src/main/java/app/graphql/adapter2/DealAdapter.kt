package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object DealAdapter : a_2<ClosedDealsV2ConnectionQuery.Node> {
    val RESPONSE_NAMES = listOf("symbol", "profit", "priceSL", "priceTP", "positionId", "dealId", "commission", "comment", "swap", "price", "isEntry", "action", "reason", "time", "correspondingOpenDeal", "volumeClosed")

    override fun a(reader: d_2, customScalarAdapters: h_2): ClosedDealsV2ConnectionQuery.Node {
        var symbol: String? = null
        var profit: Double? = null
        var priceSL: Double? = null
        var priceTP: Double? = null
        var positionId: Int? = null
        var dealId: Int? = null
        var commission: Double? = null
        var comment: String? = null
        var swap: Double? = null
        var price: Double? = null
        var isEntry: Boolean? = null
        var action: Int? = null
        var reason: Int? = null
        var time: Any? = null
        var correspondingOpenDeal: ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal? = null
        var volumeClosed: Double? = null
        
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> symbol = c_2.a.a(reader, customScalarAdapters) as String?
                1 -> profit = c_2.j.a(reader, customScalarAdapters)
                2 -> priceSL = c_2.j.a(reader, customScalarAdapters)
                3 -> priceTP = c_2.j.a(reader, customScalarAdapters)
                4 -> positionId = c_2.k.a(reader, customScalarAdapters)
                5 -> dealId = c_2.b.a(reader, customScalarAdapters) as Int?
                6 -> commission = c_2.j.a(reader, customScalarAdapters)
                7 -> comment = c_2.a.a(reader, customScalarAdapters) as String?
                8 -> swap = c_2.j.a(reader, customScalarAdapters)
                9 -> price = c_2.j.a(reader, customScalarAdapters)
                10 -> isEntry = c_2.f.a(reader, customScalarAdapters) as Boolean?
                11 -> action = c_2.k.a(reader, customScalarAdapters)
                12 -> reason = c_2.k.a(reader, customScalarAdapters)
                13 -> time = c_2.g.a(reader, customScalarAdapters)
                14 -> correspondingOpenDeal = c_2.b(
                c_2.d(DealEdgeAdapter)
            ).a(reader, customScalarAdapters) as ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal?
                15 -> volumeClosed = c_2.j.a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return ClosedDealsV2ConnectionQuery.Node(
            symbol!!,
            profit,
            priceSL,
            priceTP,
            positionId,
            dealId!!,
            commission,
            comment!!,
            swap,
            price,
            isEntry!!,
            action,
            reason,
            time!!,
            correspondingOpenDeal,
            volumeClosed

        )
    }
    
    override fun b(writer: e_2, customScalarAdapters: h_2, value: ClosedDealsV2ConnectionQuery.Node) {
        writer.T0("symbol")
        c_2.a.b(writer, customScalarAdapters, value.symbol)
        writer.T0("profit")
        c_2.j.b(writer, customScalarAdapters, value.profit)
        writer.T0("priceSL")
        c_2.j.b(writer, customScalarAdapters, value.priceSL)
        writer.T0("priceTP")
        c_2.j.b(writer, customScalarAdapters, value.priceTP)
        writer.T0("positionId")
        c_2.k.b(writer, customScalarAdapters, value.positionId)
        writer.T0("dealId")
        c_2.b.b(writer, customScalarAdapters, value.dealId)
        writer.T0("commission")
        c_2.j.b(writer, customScalarAdapters, value.commission)
        writer.T0("comment")
        c_2.a.b(writer, customScalarAdapters, value.comment)
        writer.T0("swap")
        c_2.j.b(writer, customScalarAdapters, value.swap)
        writer.T0("price")
        c_2.j.b(writer, customScalarAdapters, value.price)
        writer.T0("isEntry")
        c_2.f.b(writer, customScalarAdapters, value.isEntry)
        writer.T0("action")
        c_2.k.b(writer, customScalarAdapters, value.action)
        writer.T0("reason")
        c_2.k.b(writer, customScalarAdapters, value.reason)
        writer.T0("time")
        c_2.g.b(writer, customScalarAdapters, value.time)
        writer.T0("correspondingOpenDeal")
        c_2.b(c_2.d(DealEdgeAdapter)).b(writer, customScalarAdapters, value.correspondingOpenDeal)
        writer.T0("volumeClosed")
        c_2.j.b(writer, customScalarAdapters, value.volumeClosed)

    }
}

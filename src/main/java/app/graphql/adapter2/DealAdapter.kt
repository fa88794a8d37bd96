/*
 * Decodes one closed-deal node of the ClosedDealsV2 connection and encodes a Node back. fromJson
 * reads sixteen fields in any order into local variables, then hands them to the Node constructor;
 * toJson writes them in fixed list order. The nested correspondingOpenDeal object goes to
 * DealEdgeAdapter wrapped in obj() and nullable(), which supply its braces and null handling.
 * Required fields are checked only after the whole object has been read.
 */
package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DealAdapter : Adapter<ClosedDealsV2ConnectionQuery.Node> {
    /**
     * Each name's position is the number its when branch matches; for example, index 14 is
     * correspondingOpenDeal. Inserting or reordering a name shifts every branch after it.
     */
    val RESPONSE_NAMES = listOf("symbol", "profit", "priceSL", "priceTP", "positionId", "dealId", "commission", "comment", "swap", "price", "isEntry", "action", "reason", "time", "correspondingOpenDeal", "volumeClosed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.Node {
        // Every local starts null, so a field absent from the response keeps null. If a name
        // appears twice, the later value overwrites the earlier one.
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
        
        // selectName skips names outside RESPONSE_NAMES and returns -1 at the end of the object,
        // which falls into else and leaves the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> symbol = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> profit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> priceSL = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> priceTP = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> positionId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> dealId = IntAdapter.fromJson(reader, customScalarAdapters) as Int?
                6 -> commission = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                7 -> comment = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                8 -> swap = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                9 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                10 -> isEntry = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                11 -> action = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                12 -> reason = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter accepts any JSON value, such as a string, number, map or list, so
                // time keeps whatever form the server sent.
                13 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null yields null through nullable(); an object is opened by obj() and its
                // fields are read by DealEdgeAdapter.
                14 -> correspondingOpenDeal = (
                DealEdgeAdapter.obj()
            ).nullable().fromJson(reader, customScalarAdapters) as ClosedDealsV2ConnectionQuery.CorrespondingOpenDeal?
                15 -> volumeClosed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Arguments are passed by position, so their order must follow Node's constructor. symbol,
        // dealId, comment, isEntry and time are forced with !!, so a response missing any of them
        // throws NullPointerException here; the other eleven may be null.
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
    
    /**
     * Writes only name and value pairs, with no beginObject or endObject, so the caller's obj()
     * wrapper must open and close the object. The names follow RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.Node) {
        writer.name("symbol")
        StringAdapter.toJson(writer, customScalarAdapters, value.symbol)
        writer.name("profit")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profit)
        writer.name("priceSL")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceSL)
        writer.name("priceTP")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceTP)
        writer.name("positionId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.positionId)
        writer.name("dealId")
        IntAdapter.toJson(writer, customScalarAdapters, value.dealId)
        writer.name("commission")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.commission)
        writer.name("comment")
        StringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("swap")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.swap)
        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("isEntry")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isEntry)
        writer.name("action")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.action)
        writer.name("reason")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("time")
        AnyAdapter.toJson(writer, customScalarAdapters, value.time)
        writer.name("correspondingOpenDeal")
        // nullable() writes JSON null for a missing correspondingOpenDeal; otherwise obj() wraps
        // DealEdgeAdapter's fields in braces.
        DealEdgeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.correspondingOpenDeal)
        writer.name("volumeClosed")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.volumeClosed)

    }
}

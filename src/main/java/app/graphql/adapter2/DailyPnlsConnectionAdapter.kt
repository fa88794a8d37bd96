package app.graphql.adapter2

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DailyPnlsConnectionAdapter : Adapter<ClosedDealsV2ConnectionQuery.DealsConnection> {
    val RESPONSE_NAMES = listOf("dailyPnls", "edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.DealsConnection {
        var dailyPnls: List<ClosedDealsV2ConnectionQuery.DailyPnl?>? = null
        var edges: List<ClosedDealsV2ConnectionQuery.Edge?>? = null
        var pageInfo: ClosedDealsV2ConnectionQuery.PageInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> dailyPnls = DailyPnl.obj().nullable().list().fromJson(reader, customScalarAdapters)
                1 -> edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClosedDealsV2ConnectionQuery.DealsConnection(dailyPnls!!, edges, pageInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.DealsConnection) {
        writer.name("dailyPnls")
        DailyPnl.obj().nullable().list().toJson(writer, customScalarAdapters, value.dailyPnls)
        writer.name("edges")
        Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name("pageInfo")
        PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    object DailyPnl : Adapter<ClosedDealsV2ConnectionQuery.DailyPnl> {
        val RESPONSE_NAMES = listOf("date", "profit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.DailyPnl {
            var date: Any? = null
            var profit: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> date = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> profit = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ClosedDealsV2ConnectionQuery.DailyPnl(date!!, profit!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.DailyPnl) {
            writer.name("date")
            AnyAdapter.toJson(writer, customScalarAdapters, value.date)
            writer.name("profit")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.profit)
        }
    }

    object Edge : Adapter<ClosedDealsV2ConnectionQuery.Edge> {
        val RESPONSE_NAMES = listOf("cursor", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.Edge {
            var cursor: String? = null
            var node: ClosedDealsV2ConnectionQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> node = DealAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ClosedDealsV2ConnectionQuery.Edge(cursor!!, node)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.Edge) {
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            DealAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }
}

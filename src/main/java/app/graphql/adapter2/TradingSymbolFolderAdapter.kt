package app.graphql.adapter2

import app.graphql.TradingSymbolFoldersQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.IntAdapter
import e4.StringAdapter
import e4.list
import e4.nullable
import e4.obj
import i4.JsonReader
import i4.JsonWriter

object TradingSymbolFolderAdapter : Adapter<TradingSymbolFoldersQuery.TradingSymbolFolder> {
    val responseNames = listOf("id", "name", "priority", "tradingSymbols")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TradingSymbolFoldersQuery.TradingSymbolFolder {
        var id: String? = null
        var name: String? = null
        var priority: Int? = null
        var tradingSymbols: kotlin.collections.List<TradingSymbolFoldersQuery.TradingSymbol?>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> priority = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> tradingSymbols = TradingSymbolAdapter
                    .obj()
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TradingSymbolFoldersQuery.TradingSymbolFolder(
            id = id!!,
            name = name!!,
            priority = priority!!,
            tradingSymbols = tradingSymbols!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TradingSymbolFoldersQuery.TradingSymbolFolder
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("priority")
        IntAdapter.toJson(writer, customScalarAdapters, value.priority)
        writer.name("tradingSymbols")
        TradingSymbolAdapter
            .obj()
            .nullable()
            .list()
            .toJson(writer, customScalarAdapters, value.tradingSymbols)
    }
}

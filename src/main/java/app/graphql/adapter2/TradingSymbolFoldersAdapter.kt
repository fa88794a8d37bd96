package app.graphql.adapter2

import app.graphql.TradingSymbolFoldersQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.list
import e4.nullable
import e4.obj
import i4.JsonReader
import i4.JsonWriter

object TradingSymbolFoldersAdapter : Adapter<TradingSymbolFoldersQuery.Data> {
    val responseNames = listOf("tradingSymbolFolders")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TradingSymbolFoldersQuery.Data {
        var tradingSymbolFolders: List<TradingSymbolFoldersQuery.TradingSymbolFolder?>? =
            null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> tradingSymbolFolders = TradingSymbolFolderAdapter
                    .obj()
                    .nullable()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TradingSymbolFoldersQuery.Data(tradingSymbolFolders = tradingSymbolFolders)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TradingSymbolFoldersQuery.Data
    ) {
        writer.name("tradingSymbolFolders")
        TradingSymbolFolderAdapter
            .obj()
            .nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.tradingSymbolFolders)
    }
}

/*
 * Decodes and encodes the top-level data of TradingSymbolFoldersQuery, an optional array of
 * folders, and passes each non-null folder object to TradingSymbolFolderAdapter.
 */
package app.graphql.adapter2

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
                // Unlike the folder's symbol list, this chain ends with a second nullable(), so
                // the whole tradingSymbolFolders array may be null as well as any single folder
                // inside it.
                0 -> tradingSymbolFolders = TradingSymbolFolderAdapter
                    .obj()
                    .nullable()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here: a response that omits tradingSymbolFolders or sends null yields
        // Data with a null list rather than an error.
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

/*
 * Converts one trading symbol folder between JSON and
 * TradingSymbolFoldersQuery.TradingSymbolFolder, made of an id, a name, an integer priority and
 * the folder's symbols. TradingSymbolAdapter decodes and encodes the symbols array element by
 * element, which keeps folder parsing separate from symbol parsing. TradingSymbolFoldersAdapter in
 * turn calls this adapter for each folder.
 */
package app.graphql.adapter2

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
                // Read the chain outward: each symbol is an object that may be null, and the
                // symbols form an array with no nullable() of its own. So [null, {...}] parses to
                // a two-element list with a null first entry, while a null array fails.
                3 -> tradingSymbols = TradingSymbolAdapter
                    .obj()
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required. tradingSymbols must be present as an array, though it may
        // be empty: an empty array gives an empty list and passes the !!.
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

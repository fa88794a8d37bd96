/*
 * Converts one trading symbol between JSON and TradingSymbolFoldersQuery.TradingSymbol, where
 * systemName is required and displayName and description may be null or absent.
 * TradingSymbolFolderAdapter reaches it through obj().nullable().list(), so null array entries are
 * handled by nullable() before this adapter is called.
 */
package app.graphql.adapter2

import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradingSymbolAdapter : Adapter<TradingSymbolFoldersQuery.TradingSymbol> {
    val responseNames = listOf("displayName", "systemName", "description")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TradingSymbolFoldersQuery.TradingSymbol {
        var displayName: String? = null
        var systemName: String? = null
        var description: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // displayName and description use the nullable string adapter, so a JSON null and
                // a missing field both leave them null.
                0 -> displayName = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                1 -> systemName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break
            }
        }

        // systemName is the only field forced with !!. For example, {"systemName": "X"} alone
        // builds a symbol whose displayName and description are null.
        return TradingSymbolFoldersQuery.TradingSymbol(
            displayName = displayName,
            systemName = systemName!!,
            description = description
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TradingSymbolFoldersQuery.TradingSymbol
    ) {
        writer.name("displayName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

        writer.name("systemName")
        StringAdapter.toJson(writer, customScalarAdapters, value.systemName)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}

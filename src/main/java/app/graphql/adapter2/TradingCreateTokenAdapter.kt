/*
 * Top-level data adapter for the trading token mutation. It reads the single tradingCreateToken
 * field through TradingTokenAdapter and writes it back under the same name. The field is optional,
 * so a JSON null and an absent name both give Data with a null token.
 */
package app.graphql.adapter2

import app.graphql.TradingCreateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object  TradingCreateTokenAdapter:Adapter<TradingCreateTokenMutation.Data>{
    val RESPONSE_NAMES= listOf("tradingCreateToken")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TradingCreateTokenMutation.Data  {
        var tradingCreateToken: TradingCreateTokenMutation.TradingCreateToken? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() handles a JSON null before obj() opens the object for
                // TradingTokenAdapter, which expects the reader to be inside it already.
                0 -> tradingCreateToken = TradingTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as TradingCreateTokenMutation.TradingCreateToken?
                else -> break
            }
        }

        return TradingCreateTokenMutation.Data(
            tradingCreateToken
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TradingCreateTokenMutation.Data
    ) {
        writer.name("tradingCreateToken")
        TradingTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tradingCreateToken)
    }
}

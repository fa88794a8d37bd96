package app.graphql.adapter2

import app.graphql.TradingCreateTokenMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object  TradingCreateTokenAdapter:a_2<TradingCreateTokenMutation.Data>{
    val RESPONSE_NAMES= listOf("tradingCreateToken")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): TradingCreateTokenMutation.Data  {
        var tradingCreateToken: TradingCreateTokenMutation.TradingCreateToken? = null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> tradingCreateToken = c_2.b(c_2.d(TradingTokenAdapter)).a(reader, customScalarAdapters) as TradingCreateTokenMutation.TradingCreateToken?
                else -> break
            }
        }

        return TradingCreateTokenMutation.Data(
            tradingCreateToken
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: TradingCreateTokenMutation.Data
    ) {
        writer.T0("tradingCreateToken")
        c_2.b(c_2.d(TradingTokenAdapter)).b(writer, customScalarAdapters, value.tradingCreateToken)
    }
}

package app.graphql.adapter2

import app.graphql.TradingCreateTokenMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object  TradingTokenAdapter:a_2<TradingCreateTokenMutation.TradingCreateToken>{
    val RESPONSE_NAMES= listOf("tradingToken","issuedAt","expiredAt","tradingServerCode"
        ,"tradingConfigName"
        ,"tradingHost",
        "accountNumber",
        "serverKey").plus("autodetected")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): TradingCreateTokenMutation.TradingCreateToken {
        var tradingToken: String? = null;var issuedAt: Any? = null;var expiredAt: Any? = null;
        var tradingServerCode: String? = null;var tradingConfigName: String? = null;
        var tradingHost:String?=null;var accountNumber:String?=null;var serverKey:String?=null
        var  autodetected :Boolean?=null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> tradingToken  = c_2.a.a(reader, customScalarAdapters) as String?
                1 -> issuedAt   = c_2.g.a(reader, customScalarAdapters)
                2 -> expiredAt  = c_2.g.a(reader, customScalarAdapters)
                3 -> tradingServerCode   = c_2.a.a(reader, customScalarAdapters) as String?
                4 -> tradingConfigName   = c_2.a.a(reader, customScalarAdapters) as String?
                5-> tradingHost=c_2.a.a(reader, customScalarAdapters) as String?
                6-> accountNumber=c_2.a.a(reader, customScalarAdapters) as String?
                7-> serverKey=c_2.a.a(reader, customScalarAdapters) as String?
                8-> autodetected =c_2.f.a(reader,customScalarAdapters) as Boolean?
                else -> break
            }
        }

        return TradingCreateTokenMutation.TradingCreateToken(
            tradingToken = tradingToken!!,
            issuedAt = issuedAt!!,
            expiredAt = expiredAt!!,
            tradingServerCode = tradingServerCode!!,
            tradingConfigName = tradingConfigName!!
            ,accountNumber=accountNumber!!,tradingHost=tradingHost!!,serverKey=serverKey!!,
            autodetected = autodetected!!
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: TradingCreateTokenMutation.TradingCreateToken
    ) {
        writer.T0("tradingToken");c_2.a.b(writer,customScalarAdapters,value.tradingToken)
        writer.T0("issuedAt");c_2.g.b(writer,customScalarAdapters,value.issuedAt)
        writer.T0("expiredAt");c_2.g.b(writer,customScalarAdapters,value.expiredAt)
       writer.T0("tradingServerCode");c_2.a.b(writer,customScalarAdapters,value.tradingServerCode)
        writer.T0("tradingConfigName");c_2.a.b(writer,customScalarAdapters,value.tradingConfigName)
        writer.T0("tradingHost");c_2.a.b(writer,customScalarAdapters,value.tradingHost)
        writer.T0("accountNumber");c_2.a.b(writer,customScalarAdapters,value.accountNumber)
        writer.T0("serverKey");c_2.a.b(writer,customScalarAdapters,value.serverKey)
        writer.T0("autodetected");c_2.f.b(writer,customScalarAdapters,value.autodetected)
    }
}

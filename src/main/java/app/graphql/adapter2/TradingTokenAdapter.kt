/*
 * Converts a created trading token between JSON and TradingCreateTokenMutation.TradingCreateToken.
 * The token carries issue and expiry times, server and account details, and an autodetected flag.
 * fromJson collects nine fields into nullable locals in any order and requires every one when
 * building the result. toJson writes them back in list order as bare name and value pairs for an
 * enclosing obj() wrapper.
 */
package app.graphql.adapter2

import app.graphql.TradingCreateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object  TradingTokenAdapter:Adapter<TradingCreateTokenMutation.TradingCreateToken>{
    /**
     * plus appends autodetected as the ninth name, giving it index 8 in the when below. Positions
     * in this list and the branch numbers must stay in step.
     */
    val RESPONSE_NAMES= listOf("tradingToken","issuedAt","expiredAt","tradingServerCode"
        ,"tradingConfigName"
        ,"tradingHost",
        "accountNumber",
        "serverKey").plus("autodetected")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TradingCreateTokenMutation.TradingCreateToken {
        // Each local stays null until its name is read; a repeated name keeps the last value.
        var tradingToken: String? = null;var issuedAt: Any? = null;var expiredAt: Any? = null;
        var tradingServerCode: String? = null;var tradingConfigName: String? = null;
        var tradingHost:String?=null;var accountNumber:String?=null;var serverKey:String?=null
        var  autodetected :Boolean?=null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tradingToken  = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> issuedAt   = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> expiredAt  = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> tradingServerCode   = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> tradingConfigName   = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                5-> tradingHost=StringAdapter.fromJson(reader, customScalarAdapters) as String?
                6-> accountNumber=StringAdapter.fromJson(reader, customScalarAdapters) as String?
                7-> serverKey=StringAdapter.fromJson(reader, customScalarAdapters) as String?
                8-> autodetected =BooleanAdapter.fromJson(reader,customScalarAdapters) as Boolean?
                else -> break
            }
        }

        // All nine values are forced with !!, so the whole token fails with NullPointerException
        // if any one is absent or null, for example a response lacking serverKey. Named arguments
        // keep this order independent of the constructor's.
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

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TradingCreateTokenMutation.TradingCreateToken
    ) {
        // The write order matches RESPONSE_NAMES, so a token read and written back keeps its field
        // order.
        writer.name("tradingToken");StringAdapter.toJson(writer,customScalarAdapters,value.tradingToken)
        writer.name("issuedAt");AnyAdapter.toJson(writer,customScalarAdapters,value.issuedAt)
        writer.name("expiredAt");AnyAdapter.toJson(writer,customScalarAdapters,value.expiredAt)
       writer.name("tradingServerCode");StringAdapter.toJson(writer,customScalarAdapters,value.tradingServerCode)
        writer.name("tradingConfigName");StringAdapter.toJson(writer,customScalarAdapters,value.tradingConfigName)
        writer.name("tradingHost");StringAdapter.toJson(writer,customScalarAdapters,value.tradingHost)
        writer.name("accountNumber");StringAdapter.toJson(writer,customScalarAdapters,value.accountNumber)
        writer.name("serverKey");StringAdapter.toJson(writer,customScalarAdapters,value.serverKey)
        writer.name("autodetected");BooleanAdapter.toJson(writer,customScalarAdapters,value.autodetected)
    }
}

package app.graphql

import app.graphql.adapter2.TradingCreateTokenAdapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Mutation
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation
import app.graphql.runtime.Optional
import app.graphql.runtime.idAdapter
import app.graphql.runtime.obj
import app.graphql.runtime.present

data class TradingCreateTokenMutation(
  val accountId: Optional<String?> = Optional.Absent,
) : Mutation<TradingCreateTokenMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (accountId is Optional.Present) {
            writer.name("accountId")
            present(idAdapter).toJson(writer, customScalarAdapters, accountId)
        }
    }

    override fun adapter(): ObjectAdapter<Data> = obj(TradingCreateTokenAdapter)

    override fun operationId(): String = "e1adb57075ce9240bcaeba5477c1ac2eed9ec1d03c2c3205068d6e3fc7f5bd30"

    override fun document(): String = "mutation tradingCreateToken(\$accountId: ID) { tradingCreateToken(input: { accountId: \$accountId } ) { tradingToken issuedAt expiredAt tradingServerCode tradingConfigName tradingHost accountNumber serverKey autodetected } }"

    override fun name(): String = "tradingCreateToken"

    data class Data(
      val tradingCreateToken: TradingCreateToken?,
    ) : Operation.Data

    data class TradingCreateToken(
      val tradingToken: String,
      val issuedAt: Any,
      val expiredAt: Any,
      val tradingServerCode: String,
      val tradingConfigName: String,
      val tradingHost: String,
      val accountNumber: String,
      val serverKey: String,
      val autodetected: Boolean,
    )
}

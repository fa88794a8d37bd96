/*
 * Requests a trading session token, optionally for one account, and reads back the token with its
 * issue and expiry values and the connection details. The only input is an Optional account id.
 * serializeVariables writes it only when it is present, and document() wraps it into an inline
 * input object. adapter() maps the nine response fields into TradingCreateToken.
 */
package app.graphql

import app.graphql.adapter2.TradingCreateTokenAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class TradingCreateTokenMutation(
  val accountId: Optional<String?> = Optional.Absent,
) : Mutation<TradingCreateTokenMutation.Data> {
  override fun rootField(): CompiledField = compiledRoot("Mutation")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // With the default Absent no variables are written at all, so the nullable $accountId in
        // the document stays unset. Present(null) instead sends an explicit null.
        if (accountId is Optional.Present) {
            writer.name("accountId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, accountId)
        }
    }

    override fun adapter(): ObjectAdapter<Data> = TradingCreateTokenAdapter.obj()

    override fun id(): String = "e1adb57075ce9240bcaeba5477c1ac2eed9ec1d03c2c3205068d6e3fc7f5bd30"

    override fun document(): String = "mutation tradingCreateToken(\$accountId: ID) { tradingCreateToken(input: { accountId: \$accountId } ) { tradingToken issuedAt expiredAt tradingServerCode tradingConfigName tradingHost accountNumber serverKey autodetected } }"

    override fun name(): String = "tradingCreateToken"

    data class Data(
      val tradingCreateToken: TradingCreateToken?,
    ) : Mutation.Data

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

/*
 * Converts the Data of RegistrationTraderMutation. The imports alias that Data as
 * RegistrationTrader and the nested RegistrationTrader type as AuthTokens, so the adapter's type
 * parameter is the outer Data.
 */
package app.graphql.adapter2

import app.graphql.RegistrationTraderMutation.RegistrationTrader as AuthTokens
import app.graphql.RegistrationTraderMutation.Data as RegistrationTrader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationTraderAdapter : Adapter<RegistrationTrader> {

    val RESPONSE_NAMES = listOf(
        "registrationTrader"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTrader {
        var _tokens: AuthTokens? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable object goes to AuthTokensAdapter inside obj(). A JSON null skips
                // that adapter and stores null.
                0 -> _tokens = AuthTokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing or null registrationTrader gives Data with a null field, with no exception.
        return RegistrationTrader(
            registrationTrader = _tokens
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationTrader) {
        writer.name("registrationTrader")
        AuthTokensAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.registrationTrader)

    }
}

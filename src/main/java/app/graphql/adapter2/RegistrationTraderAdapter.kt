package app.graphql.adapter2

import app.graphql.RegistrationTraderMutation.AuthTokens
import app.graphql.RegistrationTraderMutation.RegistrationTrader
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object RegistrationTraderAdapter : a_2<RegistrationTrader> {

    val RESPONSE_NAMES = listOf(
        "registrationTrader"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): RegistrationTrader {
        var _tokens: AuthTokens? = null

        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _tokens = c_2.b(c_2.d(AuthTokensAdapter)).a(reader, customScalarAdapters)

                else -> break
            }
        }

        return RegistrationTrader(
            registrationTrader = _tokens
        )

    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: RegistrationTrader) {
        writer.T0("registrationTrader")
        c_2.b(c_2.d(AuthTokensAdapter))
            .b(writer, customScalarAdapters, value.registrationTrader)

    }
}

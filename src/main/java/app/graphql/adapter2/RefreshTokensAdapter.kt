package app.graphql.adapter2

import app.graphql.RefreshTokenMutation.Data
import app.graphql.RefreshTokenMutation.RefreshTokens
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object RefreshTokensAdapter : a_2<Data> {
    val RESPONSE_NAMES = listOf(
        "refreshTokens"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): Data {
        var _refreshTokens: RefreshTokens? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _refreshTokens =
                    c_2.b(c_2.d(TokensAdapter)).a(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return Data(
            refreshTokens = _refreshTokens
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: Data) {

        writer.T0("refreshTokens")
        c_2.b(c_2.d(TokensAdapter))
            .b(writer, customScalarAdapters, value.refreshTokens)
    }

}

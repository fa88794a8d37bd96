package app.graphql.adapter2

import app.graphql.RefreshTokenMutation.RefreshTokens
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TokensAdapter : a_2<RefreshTokens> {
    val RESPONSE_NAMES = listOf(
        "accessToken",
        "refreshToken"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): RefreshTokens {
        var _jwt: String? = null
        var _refreshToken: String? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _jwt = c_2.a.a(reader, customScalarAdapters)
                1 -> _refreshToken = c_2.i.a(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return RefreshTokens(
            jwt = _jwt!!,
            refreshToken = _refreshToken
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: RefreshTokens) {
        writer.T0("accessToken")
        c_2.a.b(writer, customScalarAdapters, value.jwt)

        writer.T0("refreshToken")
        c_2.i.b(writer, customScalarAdapters, value.refreshToken)
    }
}

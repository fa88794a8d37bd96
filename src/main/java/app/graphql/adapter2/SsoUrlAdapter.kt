package app.graphql.adapter2

import app.graphql.CreateSsoAuthUrlMutation.CreateSsoAuthUrl
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object SsoUrlAdapter : a_2<CreateSsoAuthUrl> {
    val RESPONSE_NAMES = listOf(
        "ssoUrl"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): CreateSsoAuthUrl {
        var _ssoUrl: String? = null

        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _ssoUrl = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateSsoAuthUrl(
            ssoUrl = _ssoUrl!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: CreateSsoAuthUrl) {
        writer.T0("ssoUrl")
        c_2.a.b(writer, customScalarAdapters, value.ssoUrl)
    }
}

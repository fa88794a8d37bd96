package app.graphql.adapter2

import app.graphql.CreateSsoAuthUrlMutation.CreateSsoAuthUrl
import app.graphql.CreateSsoAuthUrlMutation.Data
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CreateSsoAuthUrlAdapter : a_2<Data> {
    val RESPONSE_NAMES = listOf(
        "createSsoAuthUrl"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): Data {
        var _createSsoAuthUrl: CreateSsoAuthUrl? = null

        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _createSsoAuthUrl =
                    c_2.b(c_2.d(SsoUrlAdapter)).a(reader, customScalarAdapters)

                else -> break
            }
        }

        return Data(
                createSsoAuthUrl = _createSsoAuthUrl
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: Data) {
        writer.T0("createSsoAuthUrl")
        c_2.b(c_2.d(SsoUrlAdapter))
                .b(writer, customScalarAdapters, value.createSsoAuthUrl)
    }
}

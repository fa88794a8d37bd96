package app.graphql.adapter2

import app.graphql.MobileConfigQuery.Data
import app.graphql.MobileConfigQuery.MobileConfig
import app.graphql.MobileConfigQuery.TranslationsJson
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object ConfigPayloadAdapter : a_2<Data> {
    val RESPONSE_NAMES = listOf(
            "mobileConfig",
            "translationsJson"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): Data {
        var _mobileConfig: MobileConfig? = null
        var _translationsJson: TranslationsJson? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _mobileConfig = c_2.d(MobileConfigAdapter).a(reader, customScalarAdapters)
                1 -> _translationsJson = c_2.d(ResultObjectAdapter).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Data(
                mobileConfig = _mobileConfig!!,
                translationsJson = _translationsJson!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: Data) {
        writer.T0("mobileConfig")
        c_2.d(MobileConfigAdapter).b(writer, customScalarAdapters, value.mobileConfig)

        writer.T0("translationsJson")
        c_2.d(ResultObjectAdapter).b(writer, customScalarAdapters, value.translationsJson)
    }
}

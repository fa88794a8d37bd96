package app.graphql.adapter2

import app.graphql.MobileConfigQuery.TranslationsJson
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object ResultObjectAdapter: a_2<TranslationsJson> {
    val RESPONSE_NAMES = listOf(
        "result"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): TranslationsJson {
        var _result: Any? = null
        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _result = c_2.g.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return TranslationsJson(
                result = _result!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: TranslationsJson) {
        writer.T0("result")
        c_2.g.b(writer, customScalarAdapters, value.result)
    }
}

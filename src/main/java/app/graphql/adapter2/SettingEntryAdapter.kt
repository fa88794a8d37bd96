package app.graphql.adapter2

import app.graphql.MobileConfigQuery.SpaSsoLink
import e4.a_2
import e4.c_2
import e4.h_2
import e4.q_2
import i4.d_2
import i4.e_2

object SettingEntryAdapter : a_2<SpaSsoLink> {
    val RESPONSE_NAMES = listOf(
            "name",
            "params",
            "value"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): SpaSsoLink {
        var _key: String? = null
        var _params: List<String>? = null
        var _value: String? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _key = c_2.a.a(reader, customScalarAdapters)
                1 -> _params = c_2.b(q_2(c_2.a)).a(reader, customScalarAdapters)
                2 -> _value = c_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SpaSsoLink(
                name = _key!!,
                params = _params,
                value = _value!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: SpaSsoLink) {
        writer.T0("name")
        c_2.a.b(writer, customScalarAdapters, value.name)

        writer.T0("params")
        c_2.b(q_2(c_2.a)).b(writer, customScalarAdapters, value.params)

        writer.T0("value")
        c_2.a.b(writer, customScalarAdapters, value.value)
    }
}

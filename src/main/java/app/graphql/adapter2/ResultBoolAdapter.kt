package app.graphql.adapter2

import app.graphql.UnlinkSocialNetworkMutation.UnlinkSocialNetwork
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object ResultBoolAdapter : a_2<UnlinkSocialNetwork> {
    val RESPONSE_NAMES = listOf(
        "result"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): UnlinkSocialNetwork {
        var _result: Boolean? = null
        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _result = c_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UnlinkSocialNetwork(
            result = _result!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: UnlinkSocialNetwork) {
        writer.T0("result")
        c_2.f.b(writer, customScalarAdapters, value.result)
    }
}

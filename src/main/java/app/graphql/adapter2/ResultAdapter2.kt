package app.graphql.adapter2

import app.graphql.SignoutUserMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object ResultAdapter2 : a_2<SignoutUserMutation.SignoutUser> {
    val RESPONSE_NAMES = listOf("result")

    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): SignoutUserMutation.SignoutUser {
        var result: Boolean? =null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> result = c_2.f.a(reader, customScalarAdapters) as Boolean?
                else -> break
            }
        }
        return SignoutUserMutation.SignoutUser(result = result!!)
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: SignoutUserMutation.SignoutUser
    ) {
        writer.T0("result")
        c_2.f.b(writer, customScalarAdapters, value.result)
    }
}

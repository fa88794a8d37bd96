package app.graphql.adapter2

import app.graphql.CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object ProfileChangeResultAdapter : a_2<CreateUserChangeProfileRequest> {
    val RESPONSE_NAMES = listOf(
            "result"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): CreateUserChangeProfileRequest {
        var _result: Boolean? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _result = c_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CreateUserChangeProfileRequest(
                result = _result!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: CreateUserChangeProfileRequest) {
        writer.T0("result")
        c_2.f.b(writer, customScalarAdapters, value.result)
    }
}

package app.graphql.adapter2

import app.graphql.CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest
import app.graphql.CreateUserChangeProfileRequestMutation.Data
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CreateProfileRequestAdapter : a_2<Data> {
    val RESPONSE_NAMES = listOf(
            "createUserChangeProfileRequest"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): Data {
        var _createUserChangeProfileRequest: CreateUserChangeProfileRequest? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _createUserChangeProfileRequest = c_2.b(c_2.d(ProfileChangeResultAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Data(
                createUserChangeProfileRequest = _createUserChangeProfileRequest
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: Data) {
        writer.T0("createUserChangeProfileRequest")
        c_2.b(c_2.d(ProfileChangeResultAdapter)).b(writer, customScalarAdapters, value.createUserChangeProfileRequest)
    }
}

package app.graphql.adapter2

import app.graphql.UserQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object UserDataAdapter : a_2<UserQuery.Data> {
    val RESPONSE_NAMES = listOf(
        "user"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): UserQuery.Data {
        var _user: UserQuery.User? = null

        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _user =
                    c_2.c(UserFragmentAdapter, true).a(reader, customScalarAdapters)

                else -> break
            }
        }

        return UserQuery.Data(
            user = _user!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: UserQuery.Data) {
        writer.T0("user")
        c_2.c(UserFragmentAdapter, true)
            .b(writer, customScalarAdapters, value.user)
    }
}

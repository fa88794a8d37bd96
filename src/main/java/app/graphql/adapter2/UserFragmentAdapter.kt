package app.graphql.adapter2

import accounts.graphql.UserAdapter
import accounts.graphql.UserFragment
import app.graphql.UserQuery.User
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object UserFragmentAdapter : a_2<User> {
    val RESPONSE_NAMES = listOf(
            "__typename"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): User {
        var _typename: String? = null
        var userFragment: UserFragment? = null
        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _typename = c_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // step back so the fragment adapter reads the same object again
        reader.K0()
        userFragment = UserAdapter.fromJson(reader, customScalarAdapters)
        return User(userFragment = userFragment, typename = _typename!!)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: User) {
        writer.T0("__typename")
        c_2.a.b(writer, customScalarAdapters, value.typename)
        UserAdapter.toJson(writer, customScalarAdapters, value.userFragment)
    }
}

package accounts.graphql

import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object FacebookAdapter : a_2<UserFragment.Facebook> {
    val RESPONSE_NAMES = listOf<String>("isLinked")

    override fun a(reader: d_2, customScalarAdapters: h_2): UserFragment.Facebook {
        var isLinked: Boolean? = null
        while(true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> isLinked = c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserFragment.Facebook(
                isLinked = isLinked!!)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: UserFragment.Facebook) {
        writer.T0("isLinked")
        c_2.f.b(writer, customScalarAdapters, value.isLinked)
    }
}

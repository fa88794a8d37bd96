package app.graphql.adapter2

import accounts.graphql.AccountRemoteFragmentAdapter
import app.graphql.AccountByIdQuery.AccountById
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object AccountFragmentAdapter : a_2<AccountById> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): AccountById {
        var _typename: String? = null

        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _typename = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // step back so the fragment adapter reads the same object again
        reader.K0()
        val accountRemoteFragment = AccountRemoteFragmentAdapter.readFragment(reader, customScalarAdapters)

        return AccountById(
            accountRemoteFragment = accountRemoteFragment,
            typename = _typename!!
        )

    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: AccountById) {
        writer.T0("__typename")
        c_2.a.b(writer, customScalarAdapters, value.typename)

        AccountRemoteFragmentAdapter.writeFragment(writer, customScalarAdapters, value.accountRemoteFragment)
    }

}

package app.graphql.adapter2

import app.graphql.AccountByIdQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object AccountByIdAdapter : a_2<AccountByIdQuery.Data> {
    val RESPONSE_NAMES = listOf(
        "accountById"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): AccountByIdQuery.Data {
        var _accountById: AccountByIdQuery.AccountById? = null

        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _accountById =
                    c_2.c(AccountFragmentAdapter, true).a(reader, customScalarAdapters)

                else -> break
            }
        }

        return AccountByIdQuery.Data(
                accountById = _accountById!!
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: AccountByIdQuery.Data) {
        writer.T0("accountById")
        c_2.c(AccountFragmentAdapter, true)
                .b(writer, customScalarAdapters, value.accountById)
    }
}

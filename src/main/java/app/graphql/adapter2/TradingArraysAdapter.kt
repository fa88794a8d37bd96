package app.graphql.adapter2

import app.graphql.AllAccountsQuery.AccountFragment
import app.graphql.AllAccountsQuery.AllAccounts
import app.graphql.AllAccountsQuery.ItemFragment
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TradingArraysAdapter : a_2<AllAccounts> {
    val RESPONSE_NAMES = listOf(
        "liveArray",
        "demoArray"
    )

    override fun a(reader: d_2, customScalarAdapters: h_2): AllAccounts {
        var _liveArray: List<ItemFragment>? = null
        var _demoArray: List<AccountFragment>? = null

        loop@ while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> _liveArray =
                    c_2.b(c_2.a(c_2.c(ItemFragmentAdapter, true))).a(reader, customScalarAdapters)
                1 -> _demoArray =
                    c_2.b(c_2.a(c_2.c(AccountFragmentAdapter2, true))).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return AllAccounts(
                liveArray = _liveArray,
                demoArray = _demoArray
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: AllAccounts) {
        writer.T0("liveArray")
        c_2.b(c_2.a(c_2.c(ItemFragmentAdapter, true)))
                .b(writer, customScalarAdapters, value.liveArray)

        writer.T0("demoArray")
        c_2.b(c_2.a(c_2.c(AccountFragmentAdapter2, true)))
                .b(writer, customScalarAdapters, value.demoArray)
    }
}

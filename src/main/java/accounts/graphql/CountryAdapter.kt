package accounts.graphql

import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CountryAdapter : a_2<UserFragment.Country> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun a(reader: d_2, customScalarAdapters: h_2): UserFragment.Country {
        var __typename: String? = null
        while(true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> __typename = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads its own fields
        reader.K0()
        val countryFragment = CountryFragmentAdapter.a(reader, customScalarAdapters)
        return UserFragment.Country(
                __typename = __typename!!,
                countryFragment = countryFragment)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: UserFragment.Country) {
        writer.T0("__typename")
        c_2.a.b(writer, customScalarAdapters, value.__typename)
        CountryFragmentAdapter.RESPONSE_NAMES
        CountryFragmentAdapter.b(writer, customScalarAdapters, value.countryFragment)
    }
}

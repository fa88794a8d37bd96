package app.graphql.adapter2

import accounts.graphql.CountryFragmentAdapter
import app.graphql.CountriesWithLicensesQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TypenameAdapter : a_2<CountriesWithLicensesQuery.Country> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): CountriesWithLicensesQuery.Country {
        var typename: String? = null
        while (true) {
            when (reader.I0(RESPONSE_NAMES)) {
                0 -> typename = c_2.a.a(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        reader.K0()
        val countryFragment = CountryFragmentAdapter.fromJson(reader,customScalarAdapters)

        return CountriesWithLicensesQuery.Country(
            typename = typename!!,
            countryFragment = countryFragment
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: CountriesWithLicensesQuery.Country
    ) {
        writer.T0("__typename")
        c_2.a.b(writer, customScalarAdapters, value.typename)
        CountryFragmentAdapter.apply {
            CountryFragmentAdapter.RESPONSE_NAMES
            toJson(writer, customScalarAdapters, value.countryFragment)
        }

    }
}

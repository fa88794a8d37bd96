/*
 * Builds the top-level data of CountriesWithLicensesQuery from the countries and availableLicenses
 * arrays and writes them back in that order. Each element is delegated to TypenameAdapter or
 * LicenseAdapter through obj() and list().
 */
package app.graphql.adapter2

import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountriesAndLicensesAdapter : Adapter<CountriesWithLicensesQuery.Data> {
    val responseNames = listOf("countries", "availableLicenses")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CountriesWithLicensesQuery.Data {
        var countries: List<CountriesWithLicensesQuery.Country>? = null
        var availableLicenses: List<CountriesWithLicensesQuery.AvailableLicense>? = null
        while (true) {
            val i = reader.selectName(responseNames)
            // The nested ifs act as a three-way switch on the selectName index: 1 reads licenses,
            // 0 (the else branch) reads countries, and any other value ends the loop.
            if (i != 0) {
                if (i != 1) break
                availableLicenses = LicenseAdapter.obj().list().fromJson(reader, customScalarAdapters)
            } else {
                // Country objects go through a buffered object adapter
                countries = TypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            }
        }
        // Both arrays are required; if either is absent, its local stays null and the !! throws.
        return CountriesWithLicensesQuery.Data(countries!!, availableLicenses!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesWithLicensesQuery.Data
    ) {
        writer.name("countries")
        // Writing uses the same obj(true) wrapping as reading, so countries are encoded by the
        // same adapter chain that decoded them.
        TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.countries)
        writer.name("availableLicenses")
        LicenseAdapter.obj().list().toJson(writer, customScalarAdapters, value.availableLicenses)
    }
}

/*
 * Builds a country by reading its __typename, then rereading the same JSON object with
 * CountryFragmentAdapter. toJson writes both sets of fields into one object.
 */
package app.graphql.adapter2

import accounts.graphql.CountryFragmentAdapter
import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter : Adapter<CountriesWithLicensesQuery.Country> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CountriesWithLicensesQuery.Country {
        var typename: String? = null
        // This first pass takes only __typename; selectName skips every other field, leaving them
        // for the fragment pass.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // rewind moves the reader back to the start of the current object so
        // CountryFragmentAdapter sees all its fields. This needs a reader that supports rewinding.
        reader.rewind()
        val countryFragment = CountryFragmentAdapter.fromJson(reader,customScalarAdapters)

        // A country whose object carries no __typename throws NullPointerException at typename!!.
        return CountriesWithLicensesQuery.Country(
            typename = typename!!,
            countryFragment = countryFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesWithLicensesQuery.Country
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Inside apply, the toJson call resolves to CountryFragmentAdapter's, which writes the
        // fragment's fields right after __typename in the same object.
        CountryFragmentAdapter.apply {
            CountryFragmentAdapter.RESPONSE_NAMES
            toJson(writer, customScalarAdapters, value.countryFragment)
        }

    }
}

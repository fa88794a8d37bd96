/*
 * Maps a pair of required strings, agreementText and licenseText, between JSON and
 * CountriesWithLicensesQuery.LicenseTexts. Fields are matched by name, so their order in the
 * response does not matter.
 */
package app.graphql.adapter2

import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LicenseAdapter2 : Adapter<CountriesWithLicensesQuery.LicenseTexts> {
    val responseNames = listOf("agreementText", "licenseText")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CountriesWithLicensesQuery.LicenseTexts {
        var agreementText: String? = null
        var licenseText: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> agreementText = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> licenseText = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both texts must be present: if either is missing, its local stays null and the !!
        // throws, while an empty string is kept as is.
        return CountriesWithLicensesQuery.LicenseTexts(agreementText = agreementText!!, licenseText = licenseText!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesWithLicensesQuery.LicenseTexts
    ) {
        // toJson emits only name/value pairs in a fixed order and leaves the surrounding braces to
        // whichever wrapper calls this adapter.
        writer.name("agreementText")
        StringAdapter.toJson(writer, customScalarAdapters, value.agreementText)
        writer.name("licenseText")
        StringAdapter.toJson(writer, customScalarAdapters, value.licenseText)
    }
}

package app.graphql.adapter2

import app.graphql.CountriesWithLicensesQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.StringAdapter
import i4.JsonReader
import i4.JsonWriter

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
        return CountriesWithLicensesQuery.LicenseTexts(agreementText = agreementText!!, licenseText = licenseText!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesWithLicensesQuery.LicenseTexts
    ) {
        writer.name("agreementText")
        StringAdapter.toJson(writer, customScalarAdapters, value.agreementText)
        writer.name("licenseText")
        StringAdapter.toJson(writer, customScalarAdapters, value.licenseText)
    }
}

/*
 * Reads and writes one available license, which has required name and licenseKey strings and an
 * optional nested licenseTexts object. The nested object goes through LicenseAdapter2 wrapped by
 * obj() and nullable(). This adapter handles only the top-level fields and relies on its caller
 * for the surrounding braces.
 */
package app.graphql.adapter2

import app.graphql.CountriesWithLicensesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object  LicenseAdapter:Adapter<CountriesWithLicensesQuery.AvailableLicense>{
    val RESPONSE_NAMES= listOf("name","licenseKey","licenseTexts")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CountriesWithLicensesQuery.AvailableLicense  {
        var name :String?=null
        var licenseKey :String?=null
        var licenseTexts :CountriesWithLicensesQuery.LicenseTexts?=null
        while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0->name=StringAdapter.fromJson(reader,customScalarAdapters) as String?
                1->licenseKey=StringAdapter.fromJson(reader,customScalarAdapters) as String?
                2->licenseTexts=LicenseAdapter2.obj().nullable().fromJson(reader,customScalarAdapters) as CountriesWithLicensesQuery.LicenseTexts?
                else->break
            }

        }

        // Named arguments keep this order independent of the constructor's. name and licenseKey
        // are forced with !!, so a license missing either throws NullPointerException, while a
        // missing licenseTexts stays null.
        return CountriesWithLicensesQuery.AvailableLicense(
            name=name!!
            , licenseKey = licenseKey!!
            ,licenseTexts =licenseTexts
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesWithLicensesQuery.AvailableLicense
    ) {
        writer.name("name");StringAdapter.toJson(writer,customScalarAdapters,value.name)
        writer.name("licenseKey");StringAdapter.toJson(writer,customScalarAdapters,value.licenseKey)
        writer.name("licenseTexts");LicenseAdapter2.obj().nullable().toJson(writer,customScalarAdapters,value.licenseTexts)
    }
}

package app.graphql.adapter2

import app.graphql.CountriesWithLicensesQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object  LicenseAdapter:a_2<CountriesWithLicensesQuery.AvailableLicense>{
    val RESPONSE_NAMES= listOf("name","licenseKey","licenseTexts")

    override fun a(
        reader: d_2,
        customScalarAdapters: h_2
    ): CountriesWithLicensesQuery.AvailableLicense  {
        var name :String?=null
        var licenseKey :String?=null
        var licenseTexts :CountriesWithLicensesQuery.LicenseTexts?=null
        while (true){
            when(reader.I0(RESPONSE_NAMES)){
                0->name=c_2.a.a(reader,customScalarAdapters) as String?
                1->licenseKey=c_2.a.a(reader,customScalarAdapters) as String?
                2->licenseTexts=c_2.b(c_2.d(LicenseAdapter2)).a(reader,customScalarAdapters) as CountriesWithLicensesQuery.LicenseTexts?
                else->break
            }

        }

        return CountriesWithLicensesQuery.AvailableLicense(
            name=name!!
            , licenseKey = licenseKey!!
            ,licenseTexts =licenseTexts
        )
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: CountriesWithLicensesQuery.AvailableLicense
    ) {
        writer.T0("name");c_2.a.b(writer,customScalarAdapters,value.name)
        writer.T0("licenseKey");c_2.a.b(writer,customScalarAdapters,value.licenseKey)
        writer.T0("licenseTexts");c_2.b(c_2.d(LicenseAdapter2)).b(writer,customScalarAdapters,value.licenseTexts)
    }
}

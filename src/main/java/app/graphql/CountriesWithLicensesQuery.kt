/*
 * Defines a GraphQL query that fetches the country list and the available licenses in one request,
 * with a single Boolean variable. The Apollo runtime sends the text from document() together with
 * the JSON written by serializeVariables, then parses the response through adapter() into Data.
 * Data holds two lists. Each Country pairs its __typename with a parsed CountryFragment, and each
 * AvailableLicense may carry a LicenseTexts pair.
 */
package app.graphql

import accounts.graphql.CountryFragment
import app.graphql.adapter2.CountriesAndLicensesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.type.compiledRoot
import com.apollographql.apollo3.api.CompiledField

data class CountriesWithLicensesQuery(
  public val isoCountries: Boolean = true,
) : Query<CountriesWithLicensesQuery.Data> {
  override fun rootField(): CompiledField = compiledRoot("Query")

  /**
   * The fixed identifier belongs to the exact text returned by document(), so the two are kept
   * together.
   */
  override fun id(): String {
    return "dcf053a3898934d5be52dd4ac962f7c532db879dcd4d457cb253b3967b9e33b6"
  }

  override fun document(): String {
    // The $isoCountries Boolean! declared here feeds countries(isoCountries:). The CountryFragment
    // definition is appended because the countries selection spreads it.
    return "query countriesWithLicensesQuery(\$isoCountries: Boolean!) { countries(isoCountries: \$isoCountries) { __typename ...CountryFragment } availableLicenses { name licenseKey licenseTexts { agreementText licenseText } } }  fragment CountryFragment on Country { code flagUrl mask name phonePrefix availableLicenses residenceRegistrationText }"
  }

  override fun name(): String {
    return "countriesWithLicensesQuery"
  }

  /**
   * Writes only the one variable, under the same name the document declares. With the default
   * constructor argument, the request sends true.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("isoCountries")
    BooleanAdapter.toJson(writer, customScalarAdapters, this.isoCountries)
  }

  override fun adapter(): Adapter<Data> {
    // obj() wraps CountriesAndLicensesAdapter so that it reads the response as a JSON object.
    return CountriesAndLicensesAdapter.obj()
  }

  /**
   * Both lists are non-null, so an empty result arrives as an empty list.
   */
  data class Data(
    val countries: List<CountriesWithLicensesQuery.Country>,
    val availableLicenses: List<CountriesWithLicensesQuery.AvailableLicense>,
  ) : Query.Data

  data class Country(
    val typename: String,
    val countryFragment: CountryFragment,
  )

  /**
   * licenseTexts is nullable, so a license can come back with no agreement or license text.
   */
  data class AvailableLicense(
    val name: String,
    val licenseKey: String,
    val licenseTexts: CountriesWithLicensesQuery.LicenseTexts?,
  )

  data class LicenseTexts(
    val agreementText: String,
    val licenseText: String,
  )
}

/*
 * Holds a country's required code and name alongside five optional properties.
 */
package accounts.graphql

data class CountryFragment(
  val code: String,
  val flagUrl: String?,
  val mask: String?,
  val name: String,
  val phonePrefix: String?,
  val availableLicenses: List<String>?,
  val residenceRegistrationText: String?
)

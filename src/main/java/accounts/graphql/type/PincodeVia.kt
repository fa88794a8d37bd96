package accounts.graphql.type

enum class PincodeVia(
  val rawValue: String,
) {
  EMAIL("EMAIL"),
  SMS("SMS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PincodeVia = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias SendPincodeViaEnum = PincodeVia

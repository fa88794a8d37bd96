package accounts.graphql.type

enum class IdentityVerificationStatus(
  val rawValue: String,
) {
  CANCELED("CANCELED"),
  COMPLETED("COMPLETED"),
  EXPIRED("EXPIRED"),
  NOT_VERIFIED("NOT_VERIFIED"),
  PENDING("PENDING"),
  PROCESSING("PROCESSING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): IdentityVerificationStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

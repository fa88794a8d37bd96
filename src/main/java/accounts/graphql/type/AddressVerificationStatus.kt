package accounts.graphql.type

enum class AddressVerificationStatus(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  DECLINED("DECLINED"),
  PENDING("PENDING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AddressVerificationStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias UserAvatarStatusEnum = AddressVerificationStatus

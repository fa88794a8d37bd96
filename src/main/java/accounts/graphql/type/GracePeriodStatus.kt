package accounts.graphql.type

enum class GracePeriodStatus(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  BLOCKED("BLOCKED"),
  CLOSED("CLOSED"),
  EXPIRED("EXPIRED"),
  PENDING("PENDING"),
  UP("UP"),
  STOPPED("STOPPED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): GracePeriodStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias StatusGracePeriodEnum = GracePeriodStatus

package accounts.graphql.type

enum class VerificationFlow(
  val rawValue: String,
) {
  MANDATORY("MANDATORY"),
  NOT_REQUIRED("NOT_REQUIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): VerificationFlow = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias VerificationFlowEnum = VerificationFlow

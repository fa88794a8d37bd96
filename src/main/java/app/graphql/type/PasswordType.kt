package app.graphql.type

enum class PasswordType(
  val rawValue: String,
) {
  trader_password("trader_password"),
  investor_password("investor_password"),
  personal_account_password("personal_account_password"),
  demo_password("demo_password"),
  demo_investor_password("demo_investor_password"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PasswordType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

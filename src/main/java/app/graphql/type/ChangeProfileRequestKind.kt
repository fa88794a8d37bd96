package app.graphql.type

enum class ChangeProfileRequestKind(
  val rawValue: String,
) {
  personal_data("personal_data"),
  email("email"),
  phone("phone"),
  address("address"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ChangeProfileRequestKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

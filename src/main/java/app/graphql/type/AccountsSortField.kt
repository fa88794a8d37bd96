package app.graphql.type

enum class AccountsSortField(
  val rawValue: String,
) {
  regdate("regdate"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AccountsSortField = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

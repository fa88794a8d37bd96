package app.graphql.type

enum class SortType(
  val rawValue: String,
) {
  asc("asc"),
  desc("desc"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SortType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package app.graphql.type

enum class DictionaryPlatform(
  val rawValue: String,
) {
  mt4("mt4"),
  mt5("mt5"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DictionaryPlatform = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

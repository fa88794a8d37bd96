package app.graphql.type

enum class DictionaryAccount(
  val rawValue: String,
) {
  live("live"),
  demo("demo"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DictionaryAccount = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

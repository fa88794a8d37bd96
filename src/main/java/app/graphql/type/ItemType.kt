package app.graphql.type

enum class ItemType(
  val rawValue: String,
) {
  live("live"),
  demo("demo"),
  copytrading("copytrading"),
  swap_free("swap_free"),
  fixed_rate("fixed_rate"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ItemType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

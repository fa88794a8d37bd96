package app.graphql.type

enum class SessionType(
  val rawValue: String,
) {
  mobile("mobile"),
  web("web"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SessionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

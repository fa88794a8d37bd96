package app.graphql.type

enum class AuthMethod(
  val rawValue: String,
) {
  pin("pin"),
  biometry("biometry"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AuthMethod = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

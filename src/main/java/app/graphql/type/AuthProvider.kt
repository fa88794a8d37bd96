package app.graphql.type

enum class AuthProvider(
  val rawValue: String,
) {
  facebook("facebook"),
  google_oauth2("google_oauth2"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AuthProvider = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package app.graphql.type

enum class SsoReference(
  val rawValue: String,
) {
  deposit("deposit"),
  withdrawal("withdrawal"),
  verification("verification"),
  partnership("partnership"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SsoReference = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

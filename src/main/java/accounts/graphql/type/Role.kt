package accounts.graphql.type

enum class Role(
  val rawValue: String,
) {
  TRADER("TRADER"),
  IB("IB"),
  CPA("CPA"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Role = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias UserRoleEnum = Role

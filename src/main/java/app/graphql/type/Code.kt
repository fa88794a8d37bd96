package app.graphql.type

enum class Code(
  val rawValue: String,
) {
  en("en"),
  es("es"),
  pt("pt"),
  id("id"),
  ms("ms"),
  th("th"),
  vi("vi"),
  zh("zh"),
  ar("ar"),
  tr("tr"),
  fr("fr"),
  de("de"),
  ja("ja"),
  ko("ko"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Code = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package extensions

// "<prefix>1,234.5" -> "1234.5"
fun String.removeGroupingAndPrefix(groupingSeparator: String, prefix: String): String =
    removePrefix(prefix).replace(groupingSeparator, "").trim()

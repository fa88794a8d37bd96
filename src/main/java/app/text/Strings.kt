package app.text

fun String?.orDefault(defaultValue: String): String = if (isNullOrBlank()) defaultValue else this

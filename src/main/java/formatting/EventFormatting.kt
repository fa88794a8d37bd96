package formatting

// An economic event's figures as the markets and calendar screens show them ("-" when there is none).

fun formatValue(value: Double?): String = value?.toStringWithMaxDigits() ?: "-"

@JvmName("formatValueOf")
fun Double?.formatValue(): String = formatValue(this)

/** The event's volatility (1 to 3) as the level of its indicator. */
fun formatVolatility(volatility: Int?): Int = volatility ?: 0

@JvmName("volatilityStarsOf")
fun Int?.volatilityStars(): Int = formatVolatility(this)

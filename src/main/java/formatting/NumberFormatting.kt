package formatting

/** An amount with two decimals, none given as 0: "1234.50". */
fun Double?.formatNumber(): String = (this ?: 0.0).toStringWithMaxDigits(2, 2)

package extensions

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

fun Number?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0

fun String?.toDoubleOrZero(): Double = this?.toDoubleOrNull() ?: 0.0

fun Double?.valueOrZero(): Double = this ?: 0.0

fun Double?.doubleOrZero(): Double = this ?: 0.0

fun Int?.intOrZero(): Int = this ?: 0

fun Long?.longOrZero(): Long = this ?: 0L

fun Long?.applyOrZero(): Long = this ?: 0L

/** A list item's id back to the position's own id (the lists use the ids as they are). */
fun Long.fromConvertedId(): Long = this

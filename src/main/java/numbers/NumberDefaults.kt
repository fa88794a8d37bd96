package numbers

fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0

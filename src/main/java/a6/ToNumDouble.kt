package a6

fun Double?.toNumDouble(): Double = this ?: 0.0

package utils

import java.util.Locale

// An account's amount with two decimals, grouped, and its currency: "1,234.50 USD".
fun formatCurrency(value: Double, currency: String): String = String.format(Locale.US, "%,.2f %s", value, currency)

/** The same, as an amount's own text. */
@JvmName("formatCurrencyOf")
fun Double.formatCurrency(currency: String): String = formatCurrency(this, currency)

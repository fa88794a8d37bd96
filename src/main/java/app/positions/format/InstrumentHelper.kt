package app.positions.format

/** An instrument's names and pictures: its symbol without the account's suffix ("EURUSD.ecn" -> "EURUSD") and its icons on the web host (the default icon for the host alone). */
class InstrumentHelper {

    fun normalizeName(symbol: String?): String = symbol.orEmpty().substringBefore('.')

    fun toStorageName(symbol: String?): String = normalizeName(symbol)

    fun withoutSuffix(symbol: String): String = normalizeName(symbol)

    fun formatSymbol(symbol: String): String = normalizeName(symbol)

    fun formatHost(host: String): String = "https://$host/uploads/root/symbol-icon/Default.png"

    fun formatName(ticker: String, host: String): String = "https://$host/uploads/root/symbol-icon/$ticker.png"

    fun getInstrumentImageUrl(name: String, host: String): String = formatName(name, host)

    fun getInstrumentChartUrl(host: String): String = formatHost(host)
}

package app.positions.format

import android.text.SpannableStringBuilder
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.InstrumentSessionModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import extensions.orZero

/**
 * What the screens show of an instrument: its price and volume digits, a profit and its colour, whether its market is closed now;
 * its symbol without the account's suffix ("EURUSD.ecn" -> "EURUSD") and its icons on the web host (the default icon for the host alone).
 */
class InstrumentHelper(private val formatting: InstrumentFormatting) {

    fun getPriceDigits(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = formatting.findDigits(symbol, instruments) ?: 5

    fun getVolumeDigits(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = formatting.findVolumeDigits(symbol, instruments) ?: 2

    fun formatProfit(profit: Double, isHidden: Boolean, currency: String): String = formatting.formatProfitLabel(profit, isHidden, currency)

    fun getProfitColor(profit: Double): Int = formatting.getSignedColorRes(profit)

    fun isNonMarketTime(timeMillis: Long?, sessions: InstrumentSessionModel?): Boolean = formatting.isClosedAt(timeMillis, sessions)

    fun normalizeName(symbol: String?): String = symbol.orEmpty().substringBefore('.')

    fun toStorageName(symbol: String?): String = normalizeName(symbol)

    fun withoutSuffix(symbol: String): String = normalizeName(symbol)

    fun formatSymbol(symbol: String): String = normalizeName(symbol)

    fun formatHost(host: String): String = "https://$host/uploads/root/symbol-icon/Default.png"

    fun formatName(ticker: String, host: String): String = "https://$host/uploads/root/symbol-icon/$ticker.png"

    fun getInstrumentImageUrl(name: String, host: String): String = formatName(name, host)

    fun getInstrumentChartUrl(host: String): String = formatHost(host)

    fun getSymbolName(symbol: String?, host: String): String = formatting.buildSymbolIconUrl(symbol, host)

    fun getTakeProfitColor(isNewODattached: Boolean): Int = formatting.getProfitTextRes(isNewODattached)

    fun getTakeProfitIcon(isNewODattached: Boolean): Int = formatting.getProfitBackgroundRes(isNewODattached)

    fun getStopLossColor(isNewODattached: Boolean): Int = formatting.getLossTextRes(isNewODattached)

    fun getStopLossIcon(isNewODattached: Boolean): Int = formatting.getLossBackgroundRes(isNewODattached)

    suspend fun buildDealVolumeText(
        volumeDigitsOfCurrentAccount: Int?,
        digitsOfCurrentInstrument: Int?,
        dealType: Int?,
        volume: Double?,
        openEnterPrice: Double?,
    ): SpannableStringBuilder =
        formatting.buildPositionSpannable(digitsOfCurrentInstrument, volumeDigitsOfCurrentAccount, dealType, openEnterPrice, volume)

    fun formatProfitText(profit: Double, isPending: Boolean, currency: String): String = formatting.formatProfitLabel(profit, isPending, currency)

    fun getOrderType(orderType: Int?): AccountOrderType = formatting.toOrderType(orderType)

    fun formatCommission(commission: Double, currency: String): String = formatting.formatAmountWithUnit(commission, currency)

    fun formatSwap(swap: Double?, currency: String): String = formatting.formatAmountWithUnit(swap.orZero(), currency)

    fun formatTimeCreated(time: Long?): String = formatting.formatDate(time)

    fun isStopLimit(orderType: Int?): Boolean = formatting.isStopLimit(orderType)
}

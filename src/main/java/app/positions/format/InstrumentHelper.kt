package app.positions.format

import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.InstrumentSessionModel

/** What the position dialogs show of an instrument: its price and volume digits, a profit and its colour, whether its market is closed now. */
class InstrumentHelper(private val formatting: InstrumentFormatting) {

    fun getPriceDigits(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = formatting.findDigits(symbol, instruments) ?: 5

    fun getVolumeDigits(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = formatting.findVolumeDigits(symbol, instruments) ?: 2

    fun formatProfit(profit: Double, isHidden: Boolean, currency: String): String = formatting.formatProfitLabel(profit, isHidden, currency)

    fun getProfitColor(profit: Double): Int = formatting.getSignedColorRes(profit)

    fun isNonMarketTime(timeMillis: Long?, sessions: InstrumentSessionModel?): Boolean = formatting.isClosedAt(timeMillis, sessions)
}

package app.positions.format

import android.text.SpannableStringBuilder
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.InstrumentSessionModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import extensions.orZero
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * What the screens show of an instrument: its price and volume digits, a profit and its colour, whether its market is closed now;
 * its symbol without the account's suffix ("EURUSD.ecn" -> "EURUSD") and its icons on the web host (the default icon for the host alone).
 */
class InstrumentHelper(private val formatting: InstrumentFormatting) {

    fun getPriceDigits(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = formatting.findDigits(symbol, instruments) ?: 5

    fun getVolumeDigits(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = formatting.findVolumeDigits(symbol, instruments) ?: 2

    fun formatProfit(profit: Double, isHidden: Boolean, currency: String): String = formatting.formatProfitLabel(profit, isHidden, currency)

    fun getProfitColor(profit: Double): Int = formatting.getSignedColorRes(profit)

    fun isNonMarketTime(nowTs: Long?, sessions: InstrumentSessionModel?): Boolean = formatting.isClosedAt(nowTs, sessions)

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

    fun getVolumePrecision(symbol: String, instruments: List<AccountInstrumentsModel>?): Int = getVolumeDigits(symbol, instruments)

    fun formatOpenTime(time: Long?): String = formatTimeCreated(time)

    /** A position's price field may take a socket update: the user has not edited it, or the edit is on its way to the server. */
    fun isValueChanged(modifiedValue: Double, currentValue: Double, isPositionHasModifiedNow: Boolean): Boolean =
        modifiedValue == currentValue || isPositionHasModifiedNow

    /** A position's prices can be changed while its market is open and no modification is on its way. */
    fun isActionEnabled(isMarketAvailable: Boolean, isPositionSendModifyNow: Boolean): Boolean = isMarketAvailable && !isPositionSendModifyNow

    /** A set price (above zero) that can be changed: its clear button shows. */
    fun isValueEditable(value: Double, isMarketAvailable: Boolean, isPositionSendModifyNow: Boolean): Boolean =
        value > 0.0 && isActionEnabled(isMarketAvailable, isPositionSendModifyNow)

    /** A price field one [valueStep] up or down, at the step's digits; an empty field starts from [positionPrice]. */
    fun calculateAdjustedValue(
        currentValue: Double,
        initialValue: Double,
        positionPrice: Double?,
        valueStep: Double?,
        isDecrease: Boolean,
        isOfferHasChanged: Boolean,
    ): Double? {
        val step = valueStep ?: return null
        val from = if (currentValue > 0.0) currentValue else positionPrice ?: return null
        return BigDecimal.valueOf(if (isDecrease) from - step else from + step)
            .setScale(BigDecimal.valueOf(step).stripTrailingZeros().scale(), RoundingMode.HALF_UP).toDouble()
    }

    fun getInstrumentDigits(instrumentsForAccount: List<AccountInstrumentsModel>?, symbol: String): Int? = formatting.findDigits(symbol, instrumentsForAccount)

    fun getInstrumentVolumeDigits(instrumentsForAccount: List<AccountInstrumentsModel>?, symbol: String): Int? =
        formatting.findVolumeDigits(symbol, instrumentsForAccount)

    fun isEditable(isMarketAvailable: Boolean, isPositionSendModifyNow: Boolean): Boolean = isActionEnabled(isMarketAvailable, isPositionSendModifyNow)

    fun isClearButtonVisible(takeProfit: Double, isMarketAvailable: Boolean, isPositionSendModifyNow: Boolean): Boolean =
        isValueEditable(takeProfit, isMarketAvailable, isPositionSendModifyNow)

    fun calculateAdjustedPrice(
        currentValue: Double,
        initialValue: Double,
        positionPrice: Double?,
        valueStep: Double?,
        isDecrease: Boolean,
        isOfferHasChanged: Boolean,
    ): Double? = calculateAdjustedValue(currentValue, initialValue, positionPrice, valueStep, isDecrease, isOfferHasChanged)

    fun isOutOfSession(accountTimes: Long?, instrumentSessions: InstrumentSessionModel?): Boolean = isNonMarketTime(accountTimes, instrumentSessions)

    /** A pending order's price field: the price it is placed at. */
    fun calculatePendingPrice(orderType: Int?, stopLimitPrice: Double?, orderPrice: Double?): Double? = orderPrice

    /** A pending order's stop-limit field: its stop-limit price, for a stop-limit order only. */
    fun calculateOpenPrice(orderType: Int?, stopLimitPrice: Double?, orderPrice: Double?): Double? =
        stopLimitPrice.takeIf { isStopLimit(orderType) }

    /** Whether a pending order shows its stop-limit block (a stop-limit order). */
    fun isBuyType(orderType: Int?): Boolean = isStopLimit(orderType)
}

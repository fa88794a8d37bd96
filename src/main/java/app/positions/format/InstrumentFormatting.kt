/*
 * Declares the formatting contract for position and order display, implemented by
 * InstrumentFormatter. It groups lookups by instrument symbol, trading-session checks, amount and
 * label formatting, color resource pickers, icon URL builders and the colored order summary.
 */
package app.positions.format

import android.text.SpannableStringBuilder
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.InstrumentSessionModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType

interface InstrumentFormatting {

    fun encodeSymbol(symbol: String?): String

    /**
     * A missing time, model or schedule for that day gives false, which means open.
     */
    fun isClosedAt(timeMillis: Long?, model: InstrumentSessionModel?): Boolean

    fun findDigits(instrumentSymbol: String, list: List<AccountInstrumentsModel>?): Int?

    fun findVolumeDigits(instrumentSymbol: String, list: List<AccountInstrumentsModel>?): Int?

    fun formatValueWithUnit(value: Double?, unitOfMeasurement: String): String

    /**
     * Returns null when no base amount or closed profit is available. Whether the closed profit is
     * added or subtracted depends on isActive.
     */
    fun calculateSignedAmount(
        remainingAmount: Double,
        currentPrice: Double,
        currentProfit: Double?,
        closedProfit: Double?,
        isActive: Boolean,
        isPending: Boolean,
    ): Double?

    fun getProfitBackgroundRes(hasProfit: Boolean): Int
    fun getLossBackgroundRes(hasProfit: Boolean): Int
    fun isPendingPosition(isPending: Boolean, isClose: Boolean): Boolean
    fun buildSymbolIconUrl(symbol: String?, webViewHost: String): String

    fun getProfitTextRes(isProfit: Boolean): Int
    fun getLossTextRes(isProfit: Boolean): Int
    fun getSignedColorRes(value: Double): Int

    fun isStopLimit(orderType: Int?): Boolean
    fun pickPriceForStopLimit(type: Int?, stopLimitPrice: Double?, priceToShow: Double?): Double?

    fun formatProfitLabel(profit: Double, isHidden: Boolean, currency: String): String
    fun isProfitable(profit: Double, isPending: Boolean, isClose: Boolean): Boolean
    fun isBreakEven(
        profit: Double,
        pendingOrdersProfit: Double,
        isClose: Boolean
    ): Boolean

    fun buildDefaultIconUrl(webViewHost: String): String
    fun toOrderType(orderType: Int?): AccountOrderType

    fun formatAmountWithUnit(margin: Double, currency: String): String
    /**
     * Makes the same choice as pickPriceForStopLimit, but the stop-limit price is the last
     * argument here, so swapping the arguments changes which price is shown.
     */
    fun pickPriceForOrderType(
        orderType: Int?,
        priceToShow: Double?,
        stopLimitPrice: Double?,
    ): Double?

    fun formatDate(time: Long?): String

    /**
     * Suspending, so it must be called from a coroutine. A null order type returns an empty
     * builder.
     */
    suspend fun buildPositionSpannable(
        digits: Int?,
        volumeDigits: Int?,
        orderType: Int?,
        priceToShow: Double?,
        volumeToShow: Double?
    ): SpannableStringBuilder
}

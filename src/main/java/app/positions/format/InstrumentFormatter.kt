/*
 * Turns raw account and instrument data into display values for position and order rows: encoded
 * symbols, icon URLs, digit counts, signed amounts, color resource ids, profit labels and a
 * colored order summary. The class holds no state of its own besides the injected label helper and
 * context, which only buildPositionSpannable uses. Trading-session checks read a weekly schedule
 * from the session model and build time windows through the companion helper, which reads its time
 * zone from remote config on each call. The stop-limit check is shared by isStopLimit and both
 * price pickers.
 */
package app.positions.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.InstrumentSessionModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.justmarkets.R
import compat.DrawableUtils
import config.RemoteConfig
import dates.DateFormats
import dates.toDate
import dates.toGmtDate
import formatting.toStringWithMaxDigits
import labels.LabelHelper
import strings.encode
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log10

class InstrumentFormatter(
    private val labelHelper: LabelHelper,
    private val context: Context
) : InstrumentFormatting {

    override fun encodeSymbol(symbol: String?): String {
        if (symbol.isNullOrEmpty()) return ""
        return symbol.encode()
    }

    /**
     * Returns true only when that weekday's schedule lists at least one interval and no usable
     * interval contains the time. A missing time, model or day, or an empty list, counts as open.
     * The weekday is read in UTC, where Calendar numbers Sunday as 1 through Saturday as 7.
     */
    override fun isClosedAt(timeMillis: Long?, model: InstrumentSessionModel?): Boolean {
        if (timeMillis == null || model == null) return false

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = Date(timeMillis)

        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val scheduleDay = when (dayOfWeek) {
            1 -> model.sunday
            2 -> model.monday
            3 -> model.tuesday
            4 -> model.wednesday
            5 -> model.thursday
            6 -> model.friday
            7 -> model.saturday
            else -> null
        }

        val rawIntervals = scheduleDay?.trade ?: return false
        if (rawIntervals.isEmpty()) return false

        for (interval in rawIntervals) {
            // Both ends must be non-blank and at least five characters long, because the hour and
            // minute are cut from positions 0–2 and 3–5 of an HH:mm string.
            if (interval.open?.isNotBlank() != true || interval.open.length < 5 || interval.close.isNullOrBlank() || (interval.close?.length ?: 0) < 5) continue

            // Malformed "HH:mm" values are skipped silently
            runCatching {
                val openHour = interval.open.substring(0, 2).toInt()
                val openMinute = interval.open.substring(3, 5).toInt()
                val closeHour = interval.close?.substring(0, 2)?.toInt() ?: 0
                val closeMinute = interval.close?.substring(3, 5)?.toInt() ?: 0

                val startTime = toTimeOfDayMillis(timeMillis, openHour, openMinute)
                val endTime = toTimeOfDayMillis(timeMillis, closeHour, closeMinute)

                // Both bounds are inclusive. The return inside runCatching leaves isClosedAt
                // itself, because runCatching is inline. Example: open 09:00 and close 17:30 give
                // a window from 09:00:00.000 to 17:30:00.000 on the same calendar date as
                // timeMillis in the configured zone.
                if (timeMillis in LongRange(startTime, endTime)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Matches on exact symbol equality and returns the first match's digits. It returns null for a
     * null or empty list, or when no symbol matches.
     */
    override fun findDigits(instrumentSymbol: String, list: List<AccountInstrumentsModel>?): Int? {
        if (list.isNullOrEmpty()) return null
        return list.find { it.symbol == instrumentSymbol }?.digits
    }

    override fun findVolumeDigits(
        instrumentSymbol: String,
        list: List<AccountInstrumentsModel>?
    ): Int? {
        if (list.isNullOrEmpty()) return null
        // Derives decimal places from the volume step as ceil(|log10(step)|): 0.01 gives |−2| = 2,
        // 0.5 gives ceil(0.301) = 1, and 1 gives 0.
        return list.find { it.symbol == instrumentSymbol }?.volumeStep?.toDouble()?.let {
            ceil(
                abs(
                    log10(
                        it
                    )
                )
            ).toInt()
        }
    }

    override fun formatValueWithUnit(value: Double?, unitOfMeasurement: String): String {
        // A null value is shown as 0.0 followed by the unit.
        val formatted = value?.toStringWithMaxDigits() ?: "0.0"
        return "$formatted $unitOfMeasurement"
    }

    override fun calculateSignedAmount(
        remainingAmount: Double,
        currentPrice: Double,
        currentProfit: Double?,
        closedProfit: Double?,
        isActive: Boolean,
        isPending: Boolean
    ): Double? {
        // The base amount is the remaining amount when positive, else the current price when
        // positive and the order is not pending, else the current profit. Active rows subtract the
        // closed profit and inactive rows add it. A null base or closed profit yields null.
        // Example: remaining 0, price 5, not pending and closed profit 2 give 3 when active and 7
        // when inactive.
        val amount = when {
            remainingAmount > 0 -> remainingAmount
            currentPrice > 0 && !isPending -> currentPrice
            else -> currentProfit
        }
        return if (isActive) {
            if (amount != null && closedProfit != null) amount - closedProfit else null
        } else {
            if (amount != null && closedProfit != null) closedProfit + amount else null
        }
    }

    /**
     * Both background pickers fall back to the same grey when hasProfit is false; only the colored
     * shade differs.
     */
    override fun getProfitBackgroundRes(hasProfit: Boolean): Int =
        if (hasProfit) R.color.green_200 else R.color.grey_300

    override fun getLossBackgroundRes(hasProfit: Boolean): Int =
        if (hasProfit) R.color.red_200 else R.color.grey_300

    override fun isPendingPosition(isPending: Boolean, isClose: Boolean): Boolean {
        return isPending && !isClose
    }

    override fun buildSymbolIconUrl(symbol: String?, webViewHost: String): String {
        if (symbol.isNullOrEmpty()) return ""
        return "https://$webViewHost/uploads/root/symbol-icon/${symbol.encode()}.png"
    }

    override fun getProfitTextRes(isProfit: Boolean): Int =
        if (isProfit) R.color.green_400 else R.color.grey_500

    override fun getLossTextRes(isProfit: Boolean): Int =
        if (isProfit) R.color.red_400 else R.color.grey_500

    /**
     * Zero maps to a different grey from the one used by the profit and loss text pickers.
     */
    override fun getSignedColorRes(value: Double): Int = when {
        value > 0 -> R.color.green_400
        value < 0 -> R.color.red_400
        else -> R.color.grey_600
    }

    override fun isStopLimit(orderType: Int?): Boolean =
        isStopLimitOrder(orderType)

    /**
     * Picks the stop-limit price for stop-limit types. pickPriceForOrderType makes the same
     * choice, but takes the two price arguments in the opposite order.
     */
    override fun pickPriceForStopLimit(
        type: Int?,
        stopLimitPrice: Double?,
        priceToShow: Double?
    ): Double? =
        if (isStopLimitOrder(type)) stopLimitPrice else priceToShow

    /**
     * Only a positive profit gets an added plus sign; zero and negative values are shown as
     * formatted. The formatted string is built even when the label is hidden.
     */
    override fun formatProfitLabel(profit: Double, isHidden: Boolean, currency: String): String {
        val formatted = profit.toStringWithMaxDigits()
        return when {
            isHidden -> ""
            profit > 0 -> "+$formatted $currency"
            else -> "$formatted $currency"
        }
    }

    /**
     * True only for a positive profit on a row that is pending and not closed.
     */
    override fun isProfitable(profit: Double, isPending: Boolean, isClose: Boolean): Boolean =
        profit > 0 && !isClose && isPending

    /**
     * Uses exact floating-point equality with the pending orders' profit, so any difference in the
     * last bit makes this false.
     */
    override fun isBreakEven(profit: Double, pendingOrdersProfit: Double, isClose: Boolean): Boolean =
        profit > 0 && profit == pendingOrdersProfit && !isClose

    override fun buildDefaultIconUrl(webViewHost: String): String =
        "https://$webViewHost/uploads/root/symbol-icon/Default.png"

    /**
     * Any code that matches no entry's type, null included, falls back to NOTHING.
     */
    override fun toOrderType(orderType: Int?): AccountOrderType =
        AccountOrderType.values().find { it.type == orderType } ?: AccountOrderType.NOTHING

    override fun formatAmountWithUnit(margin: Double, currency: String): String =
        "${margin.toStringWithMaxDigits()} $currency"

    override fun pickPriceForOrderType(
        orderType: Int?,
        priceToShow: Double?,
        stopLimitPrice: Double?
    ): Double? =
        if (isStopLimitOrder(orderType)) stopLimitPrice else priceToShow


    /**
     * Formats with the shared date pattern after GMT conversion. When that conversion yields null,
     * the result is an empty string.
     */
    override fun formatDate(time: Long?): String {
        val date = (time?.toDate()).toGmtDate()
        return date?.let { DateFormats.dateFormat.format(it) }.orEmpty()
    }

    override suspend fun buildPositionSpannable(
        digits: Int?,
        volumeDigits: Int?,
        orderType: Int?,
        priceToShow: Double?,
        volumeToShow: Double?
    ): SpannableStringBuilder {
        // A null order type yields an empty builder. An unknown non-null type still renders, with
        // an empty label and grey throughout.
        if (orderType == null) {
            return SpannableStringBuilder()
        }

        val position = toOrderType(orderType)
        val lotsText = labelHelper.getLabel("mobile.account.lot_label")
        val atLabel = labelHelper.getLabel("mobile.account.at_label")

        // 🎨 Colors
        val defaultColor =
            ForegroundColorSpan(DrawableUtils.getColor(context, R.color.grey_600))
        val dynamicColor = when (position) {
            AccountOrderType.BUY,
            AccountOrderType.BUY_LIMIT,
            AccountOrderType.BUY_STOP,
            -> ForegroundColorSpan(DrawableUtils.getColor(context, R.color.blue_400))

            AccountOrderType.BUY_STOP_LIMIT -> {
                ForegroundColorSpan(DrawableUtils.getColor(context, R.color.blue_400))
            }

            AccountOrderType.SELL,
            AccountOrderType.SELL_LIMIT,
            AccountOrderType.SELL_STOP,
            -> ForegroundColorSpan(DrawableUtils.getColor(context, R.color.red_400))

            AccountOrderType.SELL_STOP_LIMIT -> {
                ForegroundColorSpan(DrawableUtils.getColor(context, R.color.red_400))
            }

            else -> defaultColor
        }

        val orderTypeLabel = when (position) {
            AccountOrderType.BUY -> labelHelper.getLabel("mobile.account.buy_label")
            AccountOrderType.BUY_LIMIT -> labelHelper.getLabel("mobile.account.buy_limit_label")
            AccountOrderType.BUY_STOP -> labelHelper.getLabel("mobile.account.buy_stop_label")
            AccountOrderType.BUY_STOP_LIMIT -> labelHelper.getLabel("mobile.account.buy_stop_limit_label")
            AccountOrderType.SELL -> labelHelper.getLabel("mobile.account.sell_label")
            AccountOrderType.SELL_LIMIT -> labelHelper.getLabel("mobile.account.sell_limit_label")
            AccountOrderType.SELL_STOP -> labelHelper.getLabel("mobile.account.sell_stop_label")
            AccountOrderType.SELL_STOP_LIMIT -> labelHelper.getLabel("mobile.account.sell_stop_limit_label")
            else -> ""
        }
        val priceText = priceToShow?.toStringWithMaxDigits(minDigits = digits, maxDigits = digits)
        val volumeText = volumeToShow?.toStringWithMaxDigits(minDigits = volumeDigits, maxDigits = volumeDigits)
        // The layout is label, volume, lot word, at word, price; a missing volume or price is
        // printed as 0. The first span ends after the lot word and the second starts one past it,
        // skipping the space. Example: Buy, 0.10 and lots give a 13-character prefix, so grey
        // covers index 14 to the end. The prefix passed to both spans must stay identical to the
        // start of formattedText, or the colors shift.
        val formattedText =
            "$orderTypeLabel ${volumeText ?: "0"} $lotsText" + " $atLabel ${priceText ?: "0"}"

        val spannable = SpannableStringBuilder(formattedText)
        spannable.setSpan(
            dynamicColor,
            0,
            "$orderTypeLabel ${volumeText ?: "0"} $lotsText".length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            defaultColor,
            "$orderTypeLabel ${volumeText ?: "0"} $lotsText".length + 1,
            spannable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannable
    }

    companion object {
        /**
         * Places the given hour and minute on the calendar date that timeMillis falls on in the
         * zone named by the remote-config key mt5TimeZone, with seconds and milliseconds zeroed.
         * An unrecognised zone id makes TimeZone fall back to GMT. A new Calendar is built on each
         * call because Calendar is mutable.
         */
        private fun toTimeOfDayMillis(timeMillis: Long, hour: Int, minute: Int): Long {
            val startOfDayUtc = Calendar.getInstance(
                TimeZone.getTimeZone(RemoteConfig.getInstance().getString("mt5TimeZone"))
            )
            startOfDayUtc.time = Date(timeMillis)
            startOfDayUtc.set(Calendar.HOUR_OF_DAY, hour)
            startOfDayUtc.set(Calendar.MINUTE, minute)
            startOfDayUtc.set(Calendar.SECOND, 0)
            startOfDayUtc.set(Calendar.MILLISECOND, 0)

            return startOfDayUtc.time.time
        }

        /**
         * Null and every code that is not a stop-limit type return false.
         */
        private fun isStopLimitOrder(orderType: Int?) =
            orderType == AccountOrderType.BUY_STOP_LIMIT.type
                    || orderType == AccountOrderType.SELL_STOP_LIMIT.type
    }
}

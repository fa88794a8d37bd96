/*
 * Maps the actions of a dialog for closing one open position to follow-up actions. OnScreenOpened
 * stores the position id, symbol and volume and loads the account's instruments.
 * OnPositionsUpdated looks up that stored position in a socket update and produces refreshed
 * volume, price and profit text with a colour. OnConfirmClicked checks the network and the market
 * session before asking for the position to be closed. The fields carry state between calls, so
 * the update and confirm paths depend on OnScreenOpened having run first.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.middleware

import android.content.Context
import app.extensions.isNetworkAvailable
import app.positions.format.InstrumentHelper
import reporting.ErrorReporter
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.ClosePositionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import analytics.AnalyticsUseCase
import extensions.formatValue
import extensions.orZero
import instruments.GetInstrumentsForSelectedAccountUseCase
import datetime.DateTimeHelper
import trading.ClosePositionUseCase
import timber.log.Timber

class CloseOpenPositionDialogMiddleware(
    private val context: Context,
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val closePositionUseCase: ClosePositionUseCase,
    private val positionsFlowHelper: InstrumentHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val sendAnalyticsEvent : AnalyticsUseCase
) : Middleware<CloseOpenPositionDialogAction>() {

    /**
     * Set on screen open; closeCurrentPosition matches it against instrument symbols to find the
     * trading sessions.
     */
    var currentPositionSymbol: String? = null
    private var currentPositionId: Long? = null
    private var currentVolume: String? = null
    /**
     * Stays null until getInstruments succeeds, and is reset to null on a failed result.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null

    /**
     * A null return means the action produces no follow-up action.
     */
    override suspend fun effect(action: CloseOpenPositionDialogAction): CloseOpenPositionDialogAction? {
        return when (action) {
            is CloseOpenPositionDialogAction.OnScreenOpened -> {
                currentPositionId = action.data.positionId
                currentPositionSymbol = action.data.positionSymbol
                currentVolume = action.data.lotsValue
                getInstruments()
                null
            }
            is CloseOpenPositionDialogAction.OnPositionsUpdated -> {
                // If the update has no order with the stored position id, null is returned and the
                // dialog keeps its last shown values.
                val pos = action.socketOrderModel?.orders?.find {
                    it.positionId == currentPositionId
                } ?: return null
                val symbol = pos.symbol ?: ""

                val digitsNum =
                    positionsFlowHelper.getPriceDigits(symbol, listOfInstrumentsForAccount)

                val volumeDigits =
                    positionsFlowHelper.getVolumeDigits(symbol, listOfInstrumentsForAccount)
                // When the order has no volume, the previously known volume string is kept.
                currentVolume = pos.volume?.let {
                    formatValue(it, volumeDigits, volumeDigits, 1)
                } ?: currentVolume

                val positionsPriceColor = pos.currentPriceOfOpenPositions?.let {
                    formatValue(it, digitsNum, digitsNum, 1)
                } ?: ""

                // Swap and profit are shown as one figure; for example, a swap of -1.5 and a
                // profit of 10 give 8.5, which drives both the profit text and its colour.
                val swap = pos.swap.orZero()
                val profit = pos.profit.orZero()
                val totalSwapProfit = swap + profit

                val currency = action.socketOrderModel?.currency ?: ""

                val formattedPositionProfit =
                    positionsFlowHelper.formatProfit(totalSwapProfit, false, currency)

                val profitColor = positionsFlowHelper.getProfitColor(totalSwapProfit)

                CloseOpenPositionDialogAction.UpdateCloseOpenPositionDialog(
                    currentVolume ?: "",
                    positionsPriceColor,
                    formattedPositionProfit,
                    profitColor
                )
            }
            is CloseOpenPositionDialogAction.OnCancelClicked -> {
                CloseOpenPositionDialogAction.CloseDialog
            }
            is CloseOpenPositionDialogAction.OnConfirmClicked -> {
                closeCurrentPosition()
            }
            else -> null
        }
    }

    private suspend fun closeCurrentPosition(): CloseOpenPositionDialogAction {
        // Without a network the use case is never called and only an error action is returned.
        if (!isNetworkAvailable(context)) {
            return CloseOpenPositionDialogAction.ErrorNetworkConnection
        }
        val currentInstrument = listOfInstrumentsForAccount?.find { it.symbol == currentPositionSymbol }
        val timeNow = dateTimeHelper.getServerTime()
        // Report that the market time check could not be done with complete data
        if (timeNow == null || currentInstrument == null) {
            // Sending this event does not stop the close; isNonMarketTime still receives the
            // possibly null time and sessions.
            sendAnalyticsEvent(AnalyticsEvent.CheckMarketTimeFailed(dateTimeHelper.getServerTime() == null))
        }
        return if (positionsFlowHelper.isNonMarketTime(timeNow, currentInstrument?.sessions)) {
            CloseOpenPositionDialogAction.ClosePositionInNonMarketTime
        } else {
            // The close request is sent first, and only then does the dialog close with the
            // position id.
            closePositionUseCase(
                ClosePositionRequest(currentPositionId.orZero(), currentVolume?.toDouble().orZero())
            )
            CloseOpenPositionDialogAction.CloseDialogAndSendPositionId(currentPositionId.orZero())
        }
    }

    /**
     * Runs inside OnScreenOpened before that action returns. A thrown error is logged and
     * reported, and leaves the instrument list unchanged.
     */
    private suspend fun getInstruments() {
        try {
            getInstrumentsForSelectedAccountUseCase().let {
                listOfInstrumentsForAccount = when (it) {
                    is Result.Success -> it.value
                    is Result.Failure -> null
                }
            }
        } catch (th: Throwable) {
            Timber.e(th)
            ErrorReporter.report(th)
        }
    }
}

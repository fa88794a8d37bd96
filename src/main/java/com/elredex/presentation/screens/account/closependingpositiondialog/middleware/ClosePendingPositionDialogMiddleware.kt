/*
 * Turns actions from the dialog for closing a pending order into follow-up actions. OnScreenOpened
 * stores the ticket, lots and symbol and loads the account's instruments. Later actions read this
 * shared state, so that action must come first. OnPositionsUpdated finds the order by ticket in
 * each socket model and returns its volume and prices, formatted with the instrument's digits.
 * OnConfirmClicked checks the network and market hours, then sends the close request and returns
 * the ticket.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.middleware

import android.content.Context
import analytics.AnalyticsUseCase
import datetime.DateTimeHelper
import utils.DimensionUtils
import app.extensions.NetworkUtils
import instruments.GetInstrumentsForSelectedAccountUseCase
import trading.ClosePositionUseCase
import app.positions.format.InstrumentHelper
import reporting.ErrorReporter
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.ClosePositionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogAction
import timber.log.Timber

class ClosePendingPositionDialogMiddleware(
    private val context: Context,
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val closePositionUseCase: ClosePositionUseCase,
    private val positionsFlowHelper: InstrumentHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<ClosePendingPositionDialogAction>() {

    /**
     * Filled by getInstruments. It is null until that call succeeds and after a Failure, and it
     * keeps its old value if the call throws. It supplies the digit counts and trading sessions.
     */
    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null

    /**
     * Ticket of the shown order. Pending orders in socket updates are matched against it.
     */
    private var currentPositionId: Long? = null
    private var currentPositionSymbol: String? = null
    /**
     * Starts as the lots text from opening, then is replaced by each update's formatted volume.
     * Confirm therefore closes the volume shown last. It becomes null if an update has no volume.
     */
    private var currentVolume: String? = null

    override suspend fun effect(action: ClosePendingPositionDialogAction): ClosePendingPositionDialogAction? =
        when (action) {
            is ClosePendingPositionDialogAction.OnScreenOpened -> {
                currentPositionId = action.data.positionId
                currentVolume = action.data.lotsValue
                currentPositionSymbol = action.data.positionSymbol
                getInstruments()
                // No follow-up action; the loaded instruments are only kept for later actions.
                null
            }
            is ClosePendingPositionDialogAction.OnPositionsUpdated -> {
                val socketOrderModel = action.socketOrderModel
                val pendingPosition = if (socketOrderModel != null) {
                    // Matches by ticket, e.g. a stored id of 42 picks only the pending order with
                    // ticket 42. No model or no match ends in null below.
                    socketOrderModel.pendings?.find { it.ticket == currentPositionId }
                } else null

                if (pendingPosition != null) {
                    val symbol = pendingPosition.symbol.orEmpty()
                    // Digits come from the cached instrument list, which can still be null here if
                    // loading failed.
                    val priceDigits = positionsFlowHelper.getPriceDigits(
                        symbol,
                        listOfInstrumentsForAccount
                    )
                    val volumeDigits = positionsFlowHelper.getVolumeDigits(
                        symbol,
                        listOfInstrumentsForAccount
                    )

                    currentVolume = pendingPosition.volume?.run {
                        DimensionUtils.formatValue(
                            this,
                            volumeDigits,
                            volumeDigits,
                            1
                        )
                    }

                    // Missing price fields become empty strings.
                    ClosePendingPositionDialogAction.UpdateClosePendingPositionDialog(
                        lotsValue = currentVolume.orEmpty(),
                        orderPrice = pendingPosition.price?.run {
                            DimensionUtils.formatValue(
                                this,
                                priceDigits,
                                priceDigits,
                                1
                            )
                        }.orEmpty(),
                        currentPrice = pendingPosition.currentPriceOfPendingPositions?.run {
                            DimensionUtils.formatValue(
                                this,
                                priceDigits,
                                priceDigits,
                                1
                            )
                        }.orEmpty()
                    )
                } else null
            }
            is ClosePendingPositionDialogAction.OnConfirmClicked -> closeCurrentPosition()
            is ClosePendingPositionDialogAction.OnCancelClicked -> ClosePendingPositionDialogAction.CloseDialog
            else -> null
        }

    /**
     * Each early return skips the close request.
     */
    private suspend fun closeCurrentPosition(): ClosePendingPositionDialogAction? {
        if (!NetworkUtils.isConnected(context)) {
            return ClosePendingPositionDialogAction.ErrorNetworkConnection
        }
        // Matches on the symbol stored when the dialog opened, not on the symbol from updates.
        val instrument = listOfInstrumentsForAccount?.find { it.symbol == currentPositionSymbol }

        val currentTime = dateTimeHelper.getCurrentTime()
        // A missing time or instrument is only tracked. The flow still continues into the
        // market-hours check.
        if (currentTime == null || instrument == null) {
            // Report that the market time could not be checked reliably
            val isTimeNull = dateTimeHelper.getCurrentTime() == null
            val checkMarketTimeFailedEvent =
                AnalyticsEvent.CheckMarketTimeFailed(isTimeNull)
            sendAnalyticsEvent.track(checkMarketTimeFailedEvent)
        }
        if (positionsFlowHelper.isNonMarketTime(
                currentTime,
                instrument?.sessions
            )
        ) return ClosePendingPositionDialogAction.ClosePositionInNonMarketTime

        // Uses the stored ticket and the latest lots text parsed as a Double, e.g. "0.10" becomes
        // 0.1.
        val closePositionRequest =
            ClosePositionRequest(
                DimensionUtils.toLongValue(currentPositionId),
                DimensionUtils.toDoubleValue(currentVolume?.toDouble())
            )
        closePositionUseCase.execute(closePositionRequest)
        return ClosePendingPositionDialogAction.CloseDialogAndSendPositionId(
            positionId = DimensionUtils.toLongValue(currentPositionId)
        )
    }

    /**
     * Success stores the list and Failure clears it. A throwable is logged and reported, not
     * rethrown, so OnScreenOpened still returns null.
     */
    private suspend fun getInstruments() {
        try {
            val result = getInstrumentsForSelectedAccountUseCase.execute()
            listOfInstrumentsForAccount = when (result) {
                is Result.Success -> result.value
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
        }
    }
}

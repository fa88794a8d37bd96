/*
 * Turns the open-position dialog's actions into follow-up UI actions while tracking the position's
 * take-profit and stop-loss. Each level is held twice: a "current" value that mirrors the server
 * and a "selected" value the user edits. Comparing the two decides whether the cancel and confirm
 * buttons are shown. OnScreenOpened must come first, because it loads the instruments and web view
 * host and seeds the ids, digits, step and both value pairs. Confirm sends a modify request and
 * sets isPositionSendModifyNow. OnPositionHasModified then promotes the selected values to
 * current, and socket updates refresh the current values or close the dialog once the position is
 * gone.
 */
package com.elredex.presentation.screens.account.openpositiondialog.middleware

import analytics.AnalyticsUseCase
import android.content.Context
import formatting.formatPrice as valueAsString
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.ModifyPositionRequest
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.ClosePositionInNonMarketTime
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.ErrorNetworkConnection
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnCancelPositionChangesClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnConfirmPositionChangesClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnDecreaseStopLossClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnDecreaseTakeProfitClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnIncreaseStopLossClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnIncreaseTakeProfitClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnPositionHasModified
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnPositionsUpdated
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnStopLossClearClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnStopLossTextChanged
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnTakeProfitClearClicked
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.OnTakeProfitTextChanged
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.ReceiveModifyOrderErrorFromSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateOpenPositionDialog
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateStopLossValue
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateTakeProfitValue
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction.UpdateTradeData
import datetime.DateTimeHelper
import formatting.formatPrice
import extensions.orZero
import extensions.orZero as unbox
import instruments.GetInstrumentsForSelectedAccountUseCase
import labels.LabelHelper
import app.extensions.NetworkUtils.isNetworkConnected
import app.positions.format.InstrumentHelper
import reporting.ErrorReporter
import timber.log.Timber
import trading.ModifyPositionUseCase
import webview.GetWebViewHostUseCase
import kotlin.math.pow

/**
 * The middleware keeps mutable state in the fields below. OnScreenOpened reseeds the ids, price,
 * digits, step and both value pairs. It does not reset the clear flags or isPositionSendModifyNow.
 */
class OpenPositionDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val positionsFlowHelper: InstrumentHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val modifyPositionUseCase: ModifyPositionUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
) : Middleware<OpenPositionDialogAction>() {

    /**
     * Stays empty until getWebViewHost succeeds, and goes back to empty on failure or exception.
     * It is used only to build icon URLs in the header model.
     */
    private var webViewHost = ""

    /**
     * These flags separate a level the user cleared on purpose from one that is just 0.0.
     * onPositionUpdated reads them when picking the displayed value. Cancel, socket error and a
     * confirmed modify reset them.
     */
    var isStopLossClearClicked = false
    var isTakeProfitClearClicked = false

    /**
     * This id is matched against socket updates to find this position. The ticket, not the id, is
     * what goes into the modify request.
     */
    var currentPositionId: Long? = null
    var currentPositionTicket: Long? = null
    var currentPositionSymbol: String? = null
    /**
     * A value of 0.0 means no level is set. The current values come from the dialog data, are
     * refreshed by socket updates, and take the selected values after a confirmed modify.
     */
    var currentStopLossValue = 0.0
    var currentTakeProfitValue = 0.0
    /**
     * Passed as positionPrice to the step calculation. It is null until OnScreenOpened runs and is
     * refreshed by each socket update.
     */
    var currentInstrumentPrice: Double? = null
    /**
     * Falls back to 2 when the instrument's digits cannot be found. This field drives the step and
     * the formatting in every handler except onPositionUpdated.
     */
    var currentInstrumentDigitsOfPrice = 2
    /**
     * Derived from the digits by getInstrumentStep, so 2 digits give 0.01.
     */
    var currentInstrumentStep: Double? = null
    var selectedStopLossValue = 0.0
    var selectedTakeProfitValue = 0.0

    /**
     * Null until loaded, or after a failed load. A null list is still passed to the digit lookups,
     * and it leaves isMarketAvailable with null sessions.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null

    /**
     * True from the moment a modify request is sent until OnPositionHasModified, cancel or a
     * socket error arrives. It is passed to the helper to lock editing and drive the loader.
     */
    var isPositionSendModifyNow = false

    /**
     * Returns the next action to dispatch, or null when only internal state changed.
     */
    override suspend fun effect(action: OpenPositionDialogAction): OpenPositionDialogAction? {
        when (action) {
            is OpenPositionDialogAction.OnScreenOpened -> {
                // Both loads are awaited in sequence before anything else runs. The digit lookup
                // below and every isMarketAvailable call depend on the instrument list.
                getInstruments()
                getWebViewHost()

                val position = action.openPositionDialogData
                currentInstrumentDigitsOfPrice =
                    positionsFlowHelper.getPriceDigits(position.openPositionSymbol ?: "", listOfInstrumentsForAccount) ?: 2

                currentPositionId = position.openPositionHeaderData.positionId
                currentPositionTicket = position.openPositionTicket
                currentPositionSymbol = position.openPositionSymbol
                currentInstrumentStep = getInstrumentStep(currentInstrumentDigitsOfPrice)
                currentInstrumentPrice = position.currentPositionPrice
                // A null level becomes 0.0. Because selected and current are set equal here, the
                // initial state never shows the cancel and confirm buttons.
                selectedTakeProfitValue = position.takeProfitPrice.unbox()
                currentTakeProfitValue = selectedTakeProfitValue
                selectedStopLossValue = position.stopLossPrice.unbox()
                currentStopLossValue = selectedStopLossValue

                // positionIdValue becomes for example "#12345", or just "#" when the id is null. A
                // level is shown as empty text when it is not positive.
                return UpdateOpenPositionDialog(
                    openPositionHeaderData = position.openPositionHeaderData,
                    positionIdValue = "#" + (currentPositionId?.toString() ?: ""),
                    openTimeValue = position.openTime,
                    swapValue = position.swap,
                    needUpdateTakeProfitValue = positionsFlowHelper.isValueChanged(selectedTakeProfitValue, currentTakeProfitValue, isPositionSendModifyNow),
                    takeProfitPriceValue = if (currentTakeProfitValue > 0.0) valueAsString(currentTakeProfitValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    needEnableTakeProfit = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                    isTakeProfitClearButtonVisible = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    needUpdateStopLossValue = positionsFlowHelper.isValueChanged(selectedStopLossValue, currentStopLossValue, isPositionSendModifyNow),
                    stopLossPriceValue = if (currentStopLossValue > 0.0) valueAsString(currentStopLossValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    needEnableStopLoss = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                    isStopLossClearButtonVisible = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    tradeValueDigits = currentInstrumentDigitsOfPrice,
                    isMarketAvailable = isMarketAvailable(),
                    needShowCancelConfirmButtons = isPositionHasChanging(),
                    needShowLoaderOfModify = isPositionSendModifyNow
                )
            }
            is OnTakeProfitTextChanged -> {
                // Zero or negative input is ignored, so erasing the text does not reset the
                // selected value; only the clear button does. Returning null means the cancel and
                // confirm visibility is not recomputed on typing.
                if (action.newTakeProfit > 0.0) {
                    selectedTakeProfitValue = action.newTakeProfit
                }
                return null
            }
            is OnStopLossTextChanged -> {
                if (action.newStopLoss > 0.0) {
                    selectedStopLossValue = action.newStopLoss
                }
                return null
            }
            is OnCancelPositionChangesClicked -> {
                return cancelChangesOfScreen()
            }
            is OnConfirmPositionChangesClicked -> {
                return onConfirmModifyPositionClicked()
            }
            is OnIncreaseTakeProfitClicked -> {
                // Stepping starts from the selected value, with the server value as the reference.
                // isOfferHasChanged tells the helper whether the user has already moved away from
                // it.
                val result = positionsFlowHelper.calculateAdjustedValue(
                    currentValue = selectedTakeProfitValue,
                    initialValue = currentTakeProfitValue,
                    positionPrice = currentInstrumentPrice,
                    valueStep = currentInstrumentStep,
                    isDecrease = false,
                    isOfferHasChanged = isPositionHasChanging()
                )
                // A null result is stored as 0.0 and shown as empty text, which counts as a change
                // whenever the server value is non-zero.
                selectedTakeProfitValue = result.unbox()

                return UpdateTakeProfitValue(
                    newTakeProfitValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    needShowTakeProfitClearButton = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is OnDecreaseTakeProfitClicked -> {
                // Same flow as the increase step, but with isDecrease set to true.
                val result = positionsFlowHelper.calculateAdjustedValue(
                    currentValue = selectedTakeProfitValue,
                    initialValue = currentTakeProfitValue,
                    positionPrice = currentInstrumentPrice,
                    valueStep = currentInstrumentStep,
                    isDecrease = true,
                    isOfferHasChanged = isPositionHasChanging()
                )
                selectedTakeProfitValue = result.unbox()

                return UpdateTakeProfitValue(
                    newTakeProfitValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    needShowTakeProfitClearButton = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is OnIncreaseStopLossClicked -> {
                // The stop-loss steps mirror the take-profit ones, using the stop-loss pair of
                // values.
                val result = positionsFlowHelper.calculateAdjustedValue(
                    currentValue = selectedStopLossValue,
                    initialValue = currentStopLossValue,
                    positionPrice = currentInstrumentPrice,
                    valueStep = currentInstrumentStep,
                    isDecrease = false,
                    isOfferHasChanged = isPositionHasChanging()
                )
                selectedStopLossValue = result.unbox()

                return UpdateStopLossValue(
                    newStopLossValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    needShowStopLossClearButton = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is OnDecreaseStopLossClicked -> {
                // The decrease variant of the stop-loss step. The result handling matches the
                // other three step handlers.
                val result = positionsFlowHelper.calculateAdjustedValue(
                    currentValue = selectedStopLossValue,
                    initialValue = currentStopLossValue,
                    positionPrice = currentInstrumentPrice,
                    valueStep = currentInstrumentStep,
                    isDecrease = true,
                    isOfferHasChanged = isPositionHasChanging()
                )
                selectedStopLossValue = result.unbox()

                return UpdateStopLossValue(
                    newStopLossValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    needShowStopLossClearButton = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is OnPositionsUpdated -> {
                return onPositionUpdated(action.socketOrderModel)
            }
            is OnPositionHasModified -> {
                // The event is acted on only while this middleware has a modify pending; otherwise
                // it is ignored. Copying selected into current makes isPositionHasChanging false,
                // which hides the cancel and confirm buttons.
                if (isPositionSendModifyNow) {
                    currentTakeProfitValue = selectedTakeProfitValue
                    isTakeProfitClearClicked = false
                    currentStopLossValue = selectedStopLossValue
                    isStopLossClearClicked = false
                    isPositionSendModifyNow = false

                    // Called after the pending flag is cleared, so the helper sees editing as
                    // allowed again when it decides on the clear buttons.
                    return updateTradeData()
                }
                return null
            }
            is OnTakeProfitClearClicked -> {
                // The flag keeps this 0.0 on screen in onPositionUpdated, instead of letting it
                // fall back to the server's value.
                selectedTakeProfitValue = 0.0
                isTakeProfitClearClicked = true

                return UpdateTakeProfitValue(
                    newTakeProfitValue = "",
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    needShowTakeProfitClearButton = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is OnStopLossClearClicked -> {
                selectedStopLossValue = 0.0
                isStopLossClearClicked = true

                return UpdateStopLossValue(
                    newStopLossValue = "",
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    needShowStopLossClearButton = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is ReceiveModifyOrderErrorFromSocketObserver -> {
                // A modify error from the socket undoes the user's edits exactly as the cancel
                // button does.
                return cancelChangesOfScreen()
            }
            else -> {}
        }
        return null
    }

    /**
     * Reverts both edits to the server values, drops the clear flags and the pending state, and
     * then rewrites both fields.
     */
    private fun cancelChangesOfScreen(): OpenPositionDialogAction? {
        selectedTakeProfitValue = currentTakeProfitValue
        isTakeProfitClearClicked = false
        selectedStopLossValue = currentStopLossValue
        isStopLossClearClicked = false
        isPositionSendModifyNow = false

        return updateTradeData()
    }

    /**
     * Builds the header row for a socket position. A take-profit or stop-loss badge is shown only
     * for a positive level. Profit is swap plus profit, so a swap of -1.5 and a profit of 10.0
     * give 8.5 for both the text and the color. A missing current price gives empty text.
     */
    private suspend fun getAccountDealItemUiModelForOpenPosition(order: SocketOrderPosition, instrumentPricePrecision: Int?, instrumentVolumePrecision: Int?, currency: String?): AccountPositionsItemUiModel {
        return AccountPositionsItemUiModel(
            positionId = order.positionId.orZero(),
            positionIconUrl = positionsFlowHelper.getSymbolName(order.symbol, this.webViewHost),
            positionIconDefaultUrl = positionsFlowHelper.formatHost(this.webViewHost),
            positionName = positionsFlowHelper.normalizeName(order.symbol),
            positionOpenTime = order.timeCreated.orZero(),
            isTakeProfitVisible = (order.tp ?: 0.0) > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitLabelColorId = positionsFlowHelper.getTakeProfitColor(false),
            takeProfitBackgroundColorId = positionsFlowHelper.getTakeProfitIcon(false),
            isStopLossVisible = (order.sl ?: 0.0) > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossLabelColorId = positionsFlowHelper.getStopLossColor(false),
            stopLossBackgroundColorId = positionsFlowHelper.getStopLossIcon(false),
            positionClosingNowLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
            isPositionClosingNow = false,
            positionVectorOfPositionLabel = positionsFlowHelper.buildDealVolumeText(instrumentVolumePrecision, instrumentPricePrecision, order.type, order.volume, order.price),
            positionProfitValue = positionsFlowHelper.formatProfitText(order.swap.unbox() + order.profit.unbox(), false, currency.orEmpty()),
            positionProfitColorId = positionsFlowHelper.getProfitColor(order.swap.unbox() + order.profit.unbox()),
            positionPriceValue = order.currentPriceOfOpenPositions?.let { formatPrice(it, instrumentPricePrecision, instrumentPricePrecision) } ?: ""
        )
    }

    /**
     * Uses exact double equality. For example, a current take-profit of 1.25 against a selected
     * 1.26 returns true, as does any cleared value against a non-zero server value.
     */
    private fun isPositionHasChanging(): Boolean {
        return selectedTakeProfitValue != currentTakeProfitValue ||
                selectedStopLossValue != currentStopLossValue
    }

    /**
     * Both needUpdate flags are true, so both fields are always rewritten from the selected
     * values.
     */
    private fun updateTradeData(): OpenPositionDialogAction? {
        return UpdateTradeData(
            newTakeProfitValue = if (selectedTakeProfitValue > 0.0) { formatPrice(selectedTakeProfitValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) } else "",
            needShowTakeProfitClearButton = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
            needUpdateTakeProfit = true,
            newStopLossValue = if (selectedStopLossValue > 0.0) { formatPrice(selectedStopLossValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) } else "",
            needShowStopLossClearButton = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
            needUpdateStopLoss = true,
            tradeValueDigits = currentInstrumentDigitsOfPrice,
            needShowCancelConfirmButtons = isPositionHasChanging()
        )
    }

    /**
     * Finds the instrument by the position's symbol and asks the helper whether now falls outside
     * its sessions. When the instrument is missing, the helper receives null sessions.
     */
    private fun isMarketAvailable(): Boolean {
        val symbol = listOfInstrumentsForAccount?.find { it.symbol == currentPositionSymbol }
        val sessions = symbol?.sessions
        return !positionsFlowHelper.isNonMarketTime(
            nowTs = dateTimeHelper.now(),
            sessions = sessions
        )
    }

    // Smallest price increment for the given number of decimal digits.
    private fun getInstrumentStep(digitsOfPrice: Int): Double {
        // For example, 2 digits give 0.01, 5 give 0.00001 and 0 give 1.0.
        return 10.0.pow(-digitsOfPrice)
    }

    /**
     * Handles a socket snapshot. When the snapshot is null or no order in it carries this position
     * id, the dialog is closed.
     */
    private suspend fun onPositionUpdated(order: SocketOrderModel?): OpenPositionDialogAction {
        val openedPosition =
            order?.orders?.find { it.positionId == currentPositionId }

        return if (openedPosition != null) {
            // Server values overwrite only the current fields. The selected values are kept, so
            // edits in progress survive the update and the buttons reflect the difference from the
            // new server levels.
            currentPositionTicket = openedPosition.ticket
            currentInstrumentPrice = openedPosition.currentPriceOfOpenPositions
            currentTakeProfitValue = openedPosition.tp.unbox()
            currentStopLossValue = openedPosition.sl.unbox()
            // Digits are looked up again from the update's own symbol, for formatting this state
            // only. currentInstrumentDigitsOfPrice is left as OnScreenOpened set it.
            val instrumentPricePrecision = positionsFlowHelper.getPriceDigits(openedPosition.symbol ?: "", listOfInstrumentsForAccount) ?: 2
            val instrumentVolumePrecision = positionsFlowHelper.getVolumePrecision(openedPosition.symbol ?: "", listOfInstrumentsForAccount)
            // A positive selected value wins. Otherwise a cleared level shows as empty, and if it
            // was not cleared the server value is used. For example, a selected 0.0 that was not
            // cleared, with a server take-profit of 1.2345, displays 1.2345.
            val tpVal = if (selectedTakeProfitValue > 0.0) {
                selectedTakeProfitValue
            } else {
                if (isTakeProfitClearClicked) {
                    0.0
                } else {
                    currentTakeProfitValue
                }
            }
            // The stop-loss uses the same three-way choice, driven by isStopLossClearClicked.
            val slVal = if (selectedStopLossValue > 0.0) {
                selectedStopLossValue
            } else {
                if (isStopLossClearClicked) {
                    0.0
                } else {
                    currentStopLossValue
                }
            }
            // The snapshot's currency, or an empty string, goes into the profit text.
            val openPositionHeaderData = getAccountDealItemUiModelForOpenPosition(openedPosition, instrumentPricePrecision, instrumentVolumePrecision, order?.currency ?: "")
            // The clear buttons and the change flags use the selected values, while the price
            // texts use the tpVal and slVal resolved above.
            return UpdateOpenPositionDialog(
                openPositionHeaderData = openPositionHeaderData,
                positionIdValue = "#" + (currentPositionId?.toString() ?: ""),
                openTimeValue = positionsFlowHelper.formatOpenTime(openedPosition.timeCreated),
                swapValue = positionsFlowHelper.formatSwap(openedPosition.swap, order?.currency ?: ""),
                needUpdateTakeProfitValue = positionsFlowHelper.isValueChanged(selectedTakeProfitValue, currentTakeProfitValue, isPositionSendModifyNow),
                takeProfitPriceValue = if (tpVal > 0.0) valueAsString(tpVal, instrumentPricePrecision, instrumentPricePrecision) else "",
                needEnableTakeProfit = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                isTakeProfitClearButtonVisible = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                needUpdateStopLossValue = positionsFlowHelper.isValueChanged(selectedStopLossValue, currentStopLossValue, isPositionSendModifyNow),
                stopLossPriceValue = if (slVal > 0.0) valueAsString(slVal, instrumentPricePrecision, instrumentPricePrecision) else "",
                needEnableStopLoss = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                isStopLossClearButtonVisible = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                tradeValueDigits = instrumentPricePrecision,
                isMarketAvailable = isMarketAvailable(),
                needShowCancelConfirmButtons = isPositionHasChanging(),
                needShowLoaderOfModify = isPositionSendModifyNow
            )
        } else {
            return OpenPositionDialogAction.ClosePositionDialog
        }
    }

    private suspend fun onConfirmModifyPositionClicked(): OpenPositionDialogAction? {
        // Without a network, nothing is sent and an error action is returned.
        if (!isNetworkConnected(context)) {
            return ErrorNetworkConnection
        } else {
            val currentInstrument = listOfInstrumentsForAccount?.find { it.symbol == currentPositionSymbol }
            val currentTs = dateTimeHelper.now()
            // A missing timestamp or instrument is only reported to analytics, and the flow
            // continues. The flag sent is whether a fresh now() call returned null.
            if (currentTs == null || currentInstrument == null) {
                sendAnalyticsEvent.track(AnalyticsEvent.CheckMarketTimeFailed(dateTimeHelper.now() == null))
            }
            // In non-market time the request is not sent and a dedicated action is returned
            // instead.
            if (positionsFlowHelper.isNonMarketTime(
                    currentTs,
                    currentInstrument?.sessions
                )
            ) {
                return ClosePositionInNonMarketTime
            }
        }
        // A null ticket becomes 0. Cleared levels go out as 0.0 alongside the selected values, and
        // the two middle arguments are null.
        val params = ModifyPositionRequest(
            currentPositionTicket.orZero(),
            null,
            null,
            selectedTakeProfitValue,
            selectedStopLossValue
        )
        // The pending flag is set only after execute returns. The null result leaves the UI
        // waiting for OnPositionHasModified or a socket error.
        modifyPositionUseCase.execute(params)
        isPositionSendModifyNow = true
        return null
    }

    private suspend fun getInstruments() {
        try {
            // A Failure sets the list to null. An exception is logged and reported and leaves the
            // previous list in place.
            listOfInstrumentsForAccount = when (val accountInstruments = getInstrumentsForSelectedAccountUseCase(Unit)) {
                is Result.Success -> {
                    accountInstruments.value
                }
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
        }
    }

    private suspend fun getWebViewHost() {
        try {
            // A Failure or an exception both leave the host empty.
            webViewHost = when (val webViewHostOutcome = getWebViewHostUseCase(Unit)) {
                is Result.Success -> {
                    webViewHostOutcome.value
                }
                is Result.Failure -> ""
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            webViewHost = ""
        }
    }


}

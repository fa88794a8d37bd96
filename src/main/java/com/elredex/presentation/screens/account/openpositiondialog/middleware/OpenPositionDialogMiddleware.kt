package com.elredex.presentation.screens.account.openpositiondialog.middleware

import analytics.AnalyticsUseCase
import android.content.Context
import androidx.appcompat.widget.valueAsString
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
import extensions.formatPrice
import extensions.orZero
import extensions.unbox
import instruments.GetInstrumentsForSelectedAccountUseCase
import labels.LabelHelper
import network.isNetworkConnected
import app.positions.format.InstrumentHelper
import reporting.ErrorReporter
import timber.log.Timber
import trading.ModifyPositionUseCase
import webview.GetWebViewHostUseCase
import kotlin.math.pow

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

    private var webViewHost = ""

    var isStopLossClearClicked = false
    var isTakeProfitClearClicked = false

    var currentPositionId: Long? = null
    var currentPositionTicket: Long? = null
    var currentPositionSymbol: String? = null
    var currentStopLossValue = 0.0
    var currentTakeProfitValue = 0.0
    var currentInstrumentPrice: Double? = null
    var currentInstrumentDigitsOfPrice = 2
    var currentInstrumentStep: Double? = null
    var selectedStopLossValue = 0.0
    var selectedTakeProfitValue = 0.0

    var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null

    var isPositionSendModifyNow = false

    override suspend fun effect(action: OpenPositionDialogAction): OpenPositionDialogAction? {
        when (action) {
            is OpenPositionDialogAction.OnScreenOpened -> {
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
                selectedTakeProfitValue = position.takeProfitPrice.unbox()
                currentTakeProfitValue = selectedTakeProfitValue
                selectedStopLossValue = position.stopLossPrice.unbox()
                currentStopLossValue = selectedStopLossValue

                return UpdateOpenPositionDialog(
                    openPositionHeaderData = position.openPositionHeaderData,
                    openPositionId = "#" + (currentPositionId?.toString() ?: ""),
                    openPositionTime = position.openTime,
                    openPositionSwap = position.swap,
                    isOpenPositionHasTopMarginInPAndL = positionsFlowHelper.isValueChanged(selectedTakeProfitValue, currentTakeProfitValue, isPositionSendModifyNow),
                    takeProfitValue = if (currentTakeProfitValue > 0.0) valueAsString(currentTakeProfitValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    isValueUpDownArrowsEnabled = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                    isTakeProfitEditTextEnabled = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    isStopLossHasTopMarginInPAndL = positionsFlowHelper.isValueChanged(selectedStopLossValue, currentStopLossValue, isPositionSendModifyNow),
                    stopLossValue = if (currentStopLossValue > 0.0) valueAsString(currentStopLossValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    isStopLossUpDownArrowsEnabled = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                    isStopLossEditTextEnabled = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isMarketAvailable = isMarketAvailable(),
                    isPositionHasChanging = isPositionHasChanging(),
                    isClosePositionInProgress = isPositionSendModifyNow
                )
            }
            is OnTakeProfitTextChanged -> {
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
                val result = positionsFlowHelper.calculateAdjustedValue(
                    currentValue = selectedTakeProfitValue,
                    initialValue = currentTakeProfitValue,
                    positionPrice = currentInstrumentPrice,
                    valueStep = currentInstrumentStep,
                    isDecrease = false,
                    isOfferHasChanged = isPositionHasChanging()
                )
                selectedTakeProfitValue = result.unbox()

                return UpdateTakeProfitValue(
                    takeProfitValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isTakeProfitEditTextEnabled = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    isPositionHasChanging = isPositionHasChanging()
                )
            }
            is OnDecreaseTakeProfitClicked -> {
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
                    takeProfitValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isTakeProfitEditTextEnabled = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    isPositionHasChanging = isPositionHasChanging()
                )
            }
            is OnIncreaseStopLossClicked -> {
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
                    stopLossValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isStopLossEditTextEnabled = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    isPositionHasChanging = isPositionHasChanging()
                )
            }
            is OnDecreaseStopLossClicked -> {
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
                    stopLossValue = if (result != null && result > 0.0) valueAsString(result, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) else "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isStopLossEditTextEnabled = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    isPositionHasChanging = isPositionHasChanging()
                )
            }
            is OnPositionsUpdated -> {
                return onPositionUpdated(action.socketOrderModel)
            }
            is OnPositionHasModified -> {
                if (isPositionSendModifyNow) {
                    currentTakeProfitValue = selectedTakeProfitValue
                    isTakeProfitClearClicked = false
                    currentStopLossValue = selectedStopLossValue
                    isStopLossClearClicked = false
                    isPositionSendModifyNow = false

                    return updateTradeData()
                }
                return null
            }
            is OnTakeProfitClearClicked -> {
                selectedTakeProfitValue = 0.0
                isTakeProfitClearClicked = true

                return UpdateTakeProfitValue(
                    takeProfitValue = "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isTakeProfitEditTextEnabled = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                    isPositionHasChanging = isPositionHasChanging()
                )
            }
            is OnStopLossClearClicked -> {
                selectedStopLossValue = 0.0
                isStopLossClearClicked = true

                return UpdateStopLossValue(
                    stopLossValue = "",
                    instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
                    isStopLossEditTextEnabled = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                    isPositionHasChanging = isPositionHasChanging()
                )
            }
            is ReceiveModifyOrderErrorFromSocketObserver -> {
                return cancelChangesOfScreen()
            }
        }
        return null
    }

    private fun cancelChangesOfScreen(): OpenPositionDialogAction? {
        selectedTakeProfitValue = currentTakeProfitValue
        isTakeProfitClearClicked = false
        selectedStopLossValue = currentStopLossValue
        isStopLossClearClicked = false
        isPositionSendModifyNow = false

        return updateTradeData()
    }

    private suspend fun getAccountDealItemUiModelForOpenPosition(order: SocketOrderPosition, instrumentPricePrecision: Int?, instrumentVolumePrecision: Int?, currency: String?): AccountPositionsItemUiModel {
        return AccountPositionsItemUiModel(
            id = order.positionId.orZero(),
            iconUrl = positionsFlowHelper.getSymbolIconUrl(order.symbol, this.webViewHost),
            iconHostUrl = positionsFlowHelper.getIconBaseUrl(this.webViewHost),
            symbol = positionsFlowHelper.formatSymbol(order.symbol),
            openTime = order.timeCreated.orZero(),
            isTakeProfit = (order.tp ?: 0.0) > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitColor = positionsFlowHelper.getTakeProfitColor(false),
            takeProfitIconColor = positionsFlowHelper.getTakeProfitIconColor(false),
            isStopLoss = (order.sl ?: 0.0) > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossColor = positionsFlowHelper.getStopLossColor(false),
            stopLossIconColor = positionsFlowHelper.getStopLossIconColor(false),
            closingInProgressLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
            isClosingInProgress = false,
            openLotsText = positionsFlowHelper.buildDealDetailsText(instrumentVolumePrecision, instrumentPricePrecision, order.type, order.volume, order.price),
            profitText = positionsFlowHelper.formatProfitText(order.swap.unbox() + order.profit.unbox(), false, currency),
            profitTextColor = positionsFlowHelper.getProfitColor(order.swap.unbox() + order.profit.unbox()),
            currentPrice = order.currentPriceOfOpenPositions?.let { formatPrice(it, instrumentPricePrecision, instrumentPricePrecision) } ?: "",
            brokerPrice = "",
            isOrderHasPendingParamsChange = false
        )
    }

    private fun isPositionHasChanging(): Boolean {
        return selectedTakeProfitValue != currentTakeProfitValue ||
                selectedStopLossValue != currentStopLossValue
    }

    private fun updateTradeData(): OpenPositionDialogAction? {
        return UpdateTradeData(
            takeProfitValue = if (selectedTakeProfitValue > 0.0) { formatPrice(selectedTakeProfitValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) } else "",
            isTakeProfitEditTextEnabled = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
            isTakeProfitValueTextChanged = true,
            stopLossValue = if (selectedStopLossValue > 0.0) { formatPrice(selectedStopLossValue, currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice) } else "",
            isStopLossEditTextEnabled = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
            isStopLossValueTextChanged = true,
            instrumentDigitsOfPrice = currentInstrumentDigitsOfPrice,
            isPositionHasChanging = isPositionHasChanging()
        )
    }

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
        return 10.0.pow(-digitsOfPrice)
    }

    private suspend fun onPositionUpdated(order: SocketOrderModel?): OpenPositionDialogAction {
        val openedPosition =
            order?.orders?.find { it.positionId == currentPositionId }

        return if (openedPosition != null) {
            currentPositionTicket = openedPosition.ticket
            currentInstrumentPrice = openedPosition.currentPriceOfOpenPositions
            currentTakeProfitValue = openedPosition.tp.unbox()
            currentStopLossValue = openedPosition.sl.unbox()
            val instrumentPricePrecision = positionsFlowHelper.getPriceDigits(openedPosition.symbol ?: "", listOfInstrumentsForAccount) ?: 2
            val instrumentVolumePrecision = positionsFlowHelper.getVolumePrecision(openedPosition.symbol ?: "", listOfInstrumentsForAccount)
            val tpVal = if (selectedTakeProfitValue > 0.0) {
                selectedTakeProfitValue
            } else {
                if (isTakeProfitClearClicked) {
                    0.0
                } else {
                    currentTakeProfitValue
                }
            }
            val slVal = if (selectedStopLossValue > 0.0) {
                selectedStopLossValue
            } else {
                if (isStopLossClearClicked) {
                    0.0
                } else {
                    currentStopLossValue
                }
            }
            val openPositionHeaderData = getAccountDealItemUiModelForOpenPosition(openedPosition, instrumentPricePrecision, instrumentVolumePrecision, order?.currency ?: "")
            return UpdateOpenPositionDialog(
                openPositionHeaderData = openPositionHeaderData,
                openPositionId = "#" + (currentPositionId?.toString() ?: ""),
                openPositionTime = positionsFlowHelper.formatOpenTime(openedPosition.timeCreated),
                openPositionSwap = positionsFlowHelper.formatSwap(openedPosition.swap, order?.currency ?: ""),
                isOpenPositionHasTopMarginInPAndL = positionsFlowHelper.isValueChanged(selectedTakeProfitValue, currentTakeProfitValue, isPositionSendModifyNow),
                takeProfitValue = if (tpVal > 0.0) valueAsString(tpVal, instrumentPricePrecision, instrumentPricePrecision) else "",
                isValueUpDownArrowsEnabled = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                isTakeProfitEditTextEnabled = positionsFlowHelper.isValueEditable(selectedTakeProfitValue, isMarketAvailable(), isPositionSendModifyNow),
                isStopLossHasTopMarginInPAndL = positionsFlowHelper.isValueChanged(selectedStopLossValue, currentStopLossValue, isPositionSendModifyNow),
                stopLossValue = if (slVal > 0.0) valueAsString(slVal, instrumentPricePrecision, instrumentPricePrecision) else "",
                isStopLossUpDownArrowsEnabled = positionsFlowHelper.isActionEnabled(isMarketAvailable(), isPositionSendModifyNow),
                isStopLossEditTextEnabled = positionsFlowHelper.isValueEditable(selectedStopLossValue, isMarketAvailable(), isPositionSendModifyNow),
                instrumentDigitsOfPrice = instrumentPricePrecision,
                isMarketAvailable = isMarketAvailable(),
                isPositionHasChanging = isPositionHasChanging(),
                isClosePositionInProgress = isPositionSendModifyNow
            )
        } else {
            return OpenPositionDialogAction.ClosePositionDialog
        }
    }

    private suspend fun onConfirmModifyPositionClicked(): OpenPositionDialogAction? {
        if (!isNetworkConnected(context)) {
            return ErrorNetworkConnection
        } else {
            val currentInstrument = listOfInstrumentsForAccount?.find { it.symbol == currentPositionSymbol }
            val currentTs = dateTimeHelper.now()
            if (currentTs == null || currentInstrument == null) {
                sendAnalyticsEvent.track(AnalyticsEvent.CheckMarketTimeFailed(dateTimeHelper.now() == null))
            }
            if (positionsFlowHelper.isNonMarketTime(
                    currentTs,
                    currentInstrument?.sessions
                )
            ) {
                return ClosePositionInNonMarketTime
            }
        }
        val params = ModifyPositionRequest(
            currentPositionTicket.orZero(),
            null,
            null,
            selectedTakeProfitValue,
            selectedStopLossValue
        )
        modifyPositionUseCase.execute(params)
        isPositionSendModifyNow = true
        return null
    }

    private suspend fun getInstruments() {
        try {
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

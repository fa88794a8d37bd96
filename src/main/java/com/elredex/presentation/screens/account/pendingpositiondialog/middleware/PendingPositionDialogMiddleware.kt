package com.elredex.presentation.screens.account.pendingpositiondialog.middleware

import analytics.AnalyticsUseCase
import android.content.Context
import androidx.appcompat.widget.i1_2
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.ModifyPositionRequest
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogAction
import datetime.DateTimeHelper
import instruments.GetInstrumentsForSelectedAccountUseCase
import java.math.BigDecimal
import kotlin.math.pow
import labels.LabelHelper
import trading.ModifyPositionUseCase
import app.extensions.NetworkUtils
import app.positions.format.InstrumentHelper
import reporting.ErrorReporter
import timber.log.Timber
import utils.formatPrice
import extensions.orZero
import webview.GetWebViewHostUseCase

class PendingPositionDialogMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val positionsFlowHelper: InstrumentHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val modifyPositionUseCase: ModifyPositionUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<PendingPositionDialogAction>() {
    var currentPositionId: Long? = null
    var currentPositionTicket: Long? = null
    var currentPositionSymbol: String? = null
    var currentPositionType: Int? = null
    var currentInstrumentStep: Double? = null
    var currentInstrumentPrice: Double? = null
    var currentStopLimitPriceValue: Double = 0.0
    var currentOrderPriceValue: Double = 0.0
    var currentTakeProfitValue: Double = 0.0
    var currentStopLossValue: Double = 0.0
    var currentInstrumentDigitsOfPrice: Int = 2

    var selectedStopLimitPriceValue: Double = 0.0
    var selectedOrderPriceValue: Double = 0.0
    var selectedTakeProfitValue: Double = 0.0
    var selectedStopLossValue: Double = 0.0

    var isTakeProfitClearClicked = false
    var isStopLossClearClicked = false
    var isPositionSendModifyNow = false

    var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    private var webViewHost: String = ""

    override suspend fun effect(action: PendingPositionDialogAction): PendingPositionDialogAction? {
        return when (action) {
            is PendingPositionDialogAction.OnScreenOpened -> {
                // 1- first get needed data
                getInstruments()
                getWebViewHost()
                // 2- second get all other values from view data that pass in navigate method ...
                val pendingPriceValue = positionsFlowHelper.calculatePendingPrice(
                    orderType = action.pendingPositionDialogData.pendingPositionType,
                    stopLimitPrice = action.pendingPositionDialogData.stopLimitPrice,
                    orderPrice = action.pendingPositionDialogData.orderPrice
                )
                val instrumentDigitsOfPrice = positionsFlowHelper.getInstrumentDigits(
                    instrumentsForAccount = listOfInstrumentsForAccount,
                    symbol = action.pendingPositionDialogData.pendingPositionSymbol ?: ""
                )
                currentInstrumentDigitsOfPrice = instrumentDigitsOfPrice ?: 2
                // set all current values ..
                currentPositionId = action.pendingPositionDialogData.pendingPositionHeaderData.positionId
                currentPositionTicket = action.pendingPositionDialogData.pendingPositionTicket
                currentPositionSymbol = action.pendingPositionDialogData.pendingPositionSymbol
                currentPositionType = action.pendingPositionDialogData.pendingPositionType
                currentInstrumentStep = getInstrumentStep(currentInstrumentDigitsOfPrice)
                currentInstrumentPrice = pendingPriceValue
                currentStopLimitPriceValue = positionsFlowHelper.calculateOpenPrice(
                    orderType = action.pendingPositionDialogData.pendingPositionType,
                    stopLimitPrice = action.pendingPositionDialogData.stopLimitPrice,
                    orderPrice = action.pendingPositionDialogData.orderPrice
                ).orZero()
                currentOrderPriceValue = pendingPriceValue.orZero()
                currentTakeProfitValue = action.pendingPositionDialogData.takeProfitPrice.orZero()
                currentStopLossValue = action.pendingPositionDialogData.stopLossPrice.orZero()
                // set selected values ...
                selectedStopLimitPriceValue = currentStopLimitPriceValue
                selectedOrderPriceValue = currentOrderPriceValue
                selectedTakeProfitValue = currentTakeProfitValue
                selectedStopLossValue = currentStopLossValue
                // call update in reducer ...
                PendingPositionDialogAction.UpdatePendingPositionDialog(
                    accountHeaderDetail = action.pendingPositionDialogData.pendingPositionHeaderData,
                    pendingPositionId = "#${currentPositionId?.toString().orEmpty()}",
                    pendingPositionTime = action.pendingPositionDialogData.placingTime,
                    isStopLimitPriceHasChanged = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedStopLimitPriceValue,
                        currentValue = currentStopLimitPriceValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    pendingPositionStopLimitPrice = if (currentStopLimitPriceValue > 0.0)
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            currentStopLimitPriceValue, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    needToShowStopLimitPriceBox = action.pendingPositionDialogData.needShowStopLimitPrice,
                    isIncreaseDecreaseStopLimitPriceVisible = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isOrderPriceValueHasChanged = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedOrderPriceValue,
                        currentValue = currentOrderPriceValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    pendingPositionOrderPrice = if (currentOrderPriceValue > 0.0)
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            currentOrderPriceValue, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    isIncreaseDecreaseOrderPriceVisible = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isTakeProfitValueHasChanged = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedTakeProfitValue,
                        currentValue = currentTakeProfitValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    takeProfitPrice = if (currentTakeProfitValue > 0.0)
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            currentTakeProfitValue, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    isIncreaseDecreaseTakeProfitVisible = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isTakeProfitRemoveVisible = positionsFlowHelper
                        .isClearButtonVisible(
                            takeProfit = selectedTakeProfitValue,
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isStopLossValueHasChanged = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedStopLossValue,
                        currentValue = currentStopLossValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    stopLossPrice = if (currentStopLossValue > 0.0)
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            currentStopLossValue, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    isIncreaseDecreaseStopLossVisible = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isStopLossRemoveVisible = positionsFlowHelper
                        .isClearButtonVisible(
                            takeProfit = selectedStopLossValue,
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    instrumentPriceDigits = instrumentDigitsOfPrice ?: 2,
                    isMarketTimeAvailableForButtons = isMarketAvailable(),
                    isPositionHasChanged = isPositionHasChanging(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                )

            }
            is PendingPositionDialogAction.OnStopLimitPriceTextChanged -> {
                // update selected values
                val newValue = action.newStopLimitPrice
                if (newValue > 0.0) {
                    selectedStopLimitPriceValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnOrderPriceTextChanged -> {
                // update selected values
                val newValue = action.newOrderPrice
                if (newValue > 0.0) {
                    selectedOrderPriceValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnTakeProfitTextChanged -> {
                // update selected values
                val newValue = action.newTakeProfit
                if (newValue > 0.0) {
                    selectedTakeProfitValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnStopLossTextChanged -> {
                // update selected values
                val newValue = action.newStopLoss
                if (newValue > 0.0) {
                    selectedStopLossValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnCancelPositionChangesClicked -> {
                return cancelChangesOfScreen()
            }
            is PendingPositionDialogAction.OnConfirmPositionChangesClicked -> {
                return onConfirmModifyPositionClicked()
            }
            is PendingPositionDialogAction.OnIncreaseStopLimitPriceClicked -> {
                val newAdjustedStopLimitPrice = positionsFlowHelper.calculateAdjustedPrice(selectedStopLimitPriceValue,
                    currentStopLimitPriceValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new stop limit price ...
                selectedStopLimitPriceValue = newAdjustedStopLimitPrice.orZero()

                val newAdjustedStopLimitPriceFormatted = newAdjustedStopLimitPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLimitPriceValue(
                    stopLimitPriceValue = newAdjustedStopLimitPriceFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseStopLimitPriceClicked -> {
                val newAdjustedStopLimitPrice = positionsFlowHelper.calculateAdjustedPrice(selectedStopLimitPriceValue,
                    currentStopLimitPriceValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new stop limit price ...
                selectedStopLimitPriceValue = newAdjustedStopLimitPrice.orZero()

                val newAdjustedStopLimitPriceFormatted = newAdjustedStopLimitPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLimitPriceValue(
                    stopLimitPriceValue = newAdjustedStopLimitPriceFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnIncreaseOrderPriceClicked -> {
                val newAdjustedOrderPrice = positionsFlowHelper.calculateAdjustedPrice(selectedOrderPriceValue,
                    currentOrderPriceValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new order price ...
                selectedOrderPriceValue = newAdjustedOrderPrice.orZero()
                val newAdjustedOrderPriceFormatted = newAdjustedOrderPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateOrderPriceValue(
                    orderPriceValue = newAdjustedOrderPriceFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseOrderPriceClicked -> {
                val newAdjustedOrderPrice = positionsFlowHelper.calculateAdjustedPrice(selectedOrderPriceValue,
                    currentOrderPriceValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new order price ...
                selectedOrderPriceValue = newAdjustedOrderPrice.orZero()
                val newAdjustedOrderPriceFormatted = newAdjustedOrderPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateOrderPriceValue(
                    orderPriceValue = newAdjustedOrderPriceFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnIncreaseTakeProfitClicked -> {
                val newAdjustedTakeProfit = positionsFlowHelper.calculateAdjustedPrice(selectedTakeProfitValue,
                    currentTakeProfitValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new take profit price ..
                selectedTakeProfitValue = newAdjustedTakeProfit.orZero()
                val newAdjustedTakeProfitFormatted = newAdjustedTakeProfit?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateTakeProfitValue(
                    takeProfitValue = newAdjustedTakeProfitFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isTakeProfitClearVisible = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedTakeProfitValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseTakeProfitClicked -> {
                val newAdjustedTakeProfit = positionsFlowHelper.calculateAdjustedPrice(selectedTakeProfitValue,
                    currentTakeProfitValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new take profit price ..
                selectedTakeProfitValue = newAdjustedTakeProfit.orZero()
                val newAdjustedTakeProfitFormatted = newAdjustedTakeProfit?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateTakeProfitValue(
                    takeProfitValue = newAdjustedTakeProfitFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isTakeProfitClearVisible = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedTakeProfitValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnIncreaseStopLossClicked -> {
                val newAdjustedStopLoss = positionsFlowHelper.calculateAdjustedPrice(selectedStopLossValue,
                    currentStopLossValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new stop loss price ..
                selectedStopLossValue = newAdjustedStopLoss.orZero()
                val newAdjustedStopLossFormatted = newAdjustedStopLoss?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLossValue(
                    stopLossValue = newAdjustedStopLossFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isStopLossClearVisible = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedStopLossValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseStopLossClicked -> {
                val newAdjustedStopLoss = positionsFlowHelper.calculateAdjustedPrice(selectedStopLossValue,
                    currentStopLossValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new stop loss price ..
                selectedStopLossValue = newAdjustedStopLoss.orZero()
                val newAdjustedStopLossFormatted = newAdjustedStopLoss?.let { newValue ->
                    if (newValue > 0.0) {
                        i1_2.d(
                            currentInstrumentDigitsOfPrice,
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLossValue(
                    stopLossValue = newAdjustedStopLossFormatted,
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isStopLossClearVisible = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedStopLossValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnPositionsUpdated -> {
                // update positions changes of opened details ...
                return onPositionUpdated(action.socketOrderModel)
            }
            is PendingPositionDialogAction.OnPositionHasModified -> {
                if (!isPositionSendModifyNow)
                    return null

                // update, current = selected
                currentStopLimitPriceValue = selectedStopLimitPriceValue
                currentOrderPriceValue = selectedOrderPriceValue
                currentTakeProfitValue = selectedTakeProfitValue
                isTakeProfitClearClicked = false
                currentStopLossValue = selectedStopLossValue
                isStopLossClearClicked = false
                isPositionSendModifyNow = false

                return updateTradeData()
            }
            is PendingPositionDialogAction.OnTakeProfitClearClicked -> {
                // update selected value ...
                selectedTakeProfitValue = 0.0
                isTakeProfitClearClicked = true

                return PendingPositionDialogAction.UpdateTakeProfitValue(
                    takeProfitValue = "",
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isTakeProfitClearVisible = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = 0.0,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnStopLossClearClicked -> {
                // update selected value ...
                selectedStopLossValue = 0.0
                isStopLossClearClicked = true
                return PendingPositionDialogAction.UpdateStopLossValue(
                    stopLossValue = "",
                    priceDigits = currentInstrumentDigitsOfPrice,
                    isStopLossClearVisible = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = 0.0,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    isPositionHasChanged = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.ReceiveModifyOrderErrorFromSocketObserver -> {
                return cancelChangesOfScreen()
            }
            else -> null
        }
    }

    private fun cancelChangesOfScreen(): PendingPositionDialogAction {
        // cancel changes of position
        selectedStopLimitPriceValue = currentStopLimitPriceValue
        selectedOrderPriceValue = currentOrderPriceValue
        selectedTakeProfitValue = currentTakeProfitValue
        isTakeProfitClearClicked = false
        selectedStopLossValue = currentStopLossValue
        isStopLossClearClicked = false
        isPositionSendModifyNow = false

        return updateTradeData()
    }

    private suspend fun onConfirmModifyPositionClicked(): PendingPositionDialogAction? {
        val isNetConnected = NetworkUtils.isConnected(context)
        if (!isNetConnected) {
            return PendingPositionDialogAction.ErrorNetworkConnection
        }
        val instrumentData = listOfInstrumentsForAccount
            ?.firstOrNull { it.symbol == currentPositionSymbol }
        val accountTimes = dateTimeHelper.getCurrentTime()

        if (accountTimes == null || instrumentData == null) {
            val event = AnalyticsEvent.CheckMarketTimeFailed(
                TimeNotAvailable = dateTimeHelper.getCurrentTime() == null
            )
            sendAnalyticsEvent.track(event = event)
        }

        val isMarketTimeFinished = positionsFlowHelper.isOutOfSession(
            accountTimes = accountTimes,
            instrumentSessions = instrumentData?.sessions
        )
        if (isMarketTimeFinished) {
            return PendingPositionDialogAction.ClosePositionInNonMarketTime
        } else {
            // prepare data for sending to server ...
            val modifyPendingPositionRequest = ModifyPositionRequest(
                ticket = currentPositionTicket.orZero(),
                modifyOrderPrice = positionsFlowHelper.calculatePendingPrice(
                    orderType = currentPositionType,
                    stopLimitPrice = selectedStopLimitPriceValue,
                    orderPrice = selectedOrderPriceValue
                ),
                modifyStopLimitPrice = positionsFlowHelper.calculateOpenPrice(
                    orderType = currentPositionType,
                    stopLimitPrice = selectedStopLimitPriceValue,
                    orderPrice = selectedOrderPriceValue
                ),
                modifyTakeProfit = selectedTakeProfitValue,
                modifyStoLoss = selectedStopLossValue
            )
            // send modify request to server ...
            modifyPositionUseCase.execute(param = modifyPendingPositionRequest)
            isPositionSendModifyNow = true

            return null
        }
    }

    private suspend fun onPositionUpdated(socketOrderModel: SocketOrderModel?): PendingPositionDialogAction {
        val selectedPending = socketOrderModel?.pendings?.firstOrNull { it.ticket == currentPositionId }

        if (selectedPending == null) {
            // do nothing -> close dialog ...
            return PendingPositionDialogAction.ClosePositionDialog
        }

        val pendingPrice = positionsFlowHelper.calculatePendingPrice(
            orderType = selectedPending.type,
            stopLimitPrice = selectedPending.stopLimitPriceOfPendingPositions,
            orderPrice = selectedPending.price
        )

        // update current values
        currentPositionTicket = selectedPending.ticket
        currentPositionType = selectedPending.type
        currentInstrumentPrice = pendingPrice
        currentStopLimitPriceValue = positionsFlowHelper.calculateOpenPrice(
            orderType = selectedPending.type,
            stopLimitPrice = selectedPending.stopLimitPriceOfPendingPositions,
            orderPrice = selectedPending.price
        ).orZero()
        currentOrderPriceValue = pendingPrice.orZero()
        currentTakeProfitValue = selectedPending.tp.orZero()
        currentStopLossValue = selectedPending.sl.orZero()

        val instrumentDigitsOfPrice = positionsFlowHelper.getInstrumentDigits(
            instrumentsForAccount = listOfInstrumentsForAccount,
            symbol = selectedPending.symbol.orEmpty()
        )
        val finalInstrumentDigitsOfPrice = instrumentDigitsOfPrice ?: 2

        val instrumentDigitsOfVolume = positionsFlowHelper.getInstrumentVolumeDigits(
            instrumentsForAccount = listOfInstrumentsForAccount,
            symbol = selectedPending.symbol.orEmpty()
        )

        val finalCurrentStopLimitPriceValue = if (selectedStopLimitPriceValue > 0.0) selectedStopLimitPriceValue else currentStopLimitPriceValue
        val finalOrderPriceValue = if (selectedOrderPriceValue > 0.0) selectedOrderPriceValue else currentOrderPriceValue
        val finalTakeProfitValue = if (selectedTakeProfitValue > 0.0) selectedTakeProfitValue else {
            // if take profit is cleared (0.0), don't show currentTakeProfitValue, otherwise show currentTakeProfitValue
                if (isTakeProfitClearClicked) 0.0 else currentTakeProfitValue
        }
        val finalStopLossValue =
            if (selectedStopLossValue > 0.0) selectedStopLossValue else {
                // if stop loss is cleared (0.0), don't show currentStopLossValue, otherwise show currentStopLossValue
                if (isStopLossClearClicked) 0.0 else currentStopLossValue
            }

        val pendingPositionHeader = getAccountDealItemUiModelForPendingPosition(
            position = selectedPending,
            instrumentDigitsOfPrice = finalInstrumentDigitsOfPrice,
            instrumentDigitsOfVolume = instrumentDigitsOfVolume,
            currency = socketOrderModel?.currency.orEmpty()
        )

        return PendingPositionDialogAction.UpdatePendingPositionDialog(
            accountHeaderDetail = pendingPositionHeader,
            pendingPositionId = "#${currentPositionId?.toString().orEmpty()}",
            pendingPositionTime = positionsFlowHelper.formatTimeCreated(selectedPending.timeCreated),
            isStopLimitPriceHasChanged = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedStopLimitPriceValue,
                currentValue = currentStopLimitPriceValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            pendingPositionStopLimitPrice = if (finalCurrentStopLimitPriceValue > 0.0)
                i1_2.d(
                    finalInstrumentDigitsOfPrice,
                    finalCurrentStopLimitPriceValue,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            needToShowStopLimitPriceBox = positionsFlowHelper.isBuyType(orderType = selectedPending.type),
            isIncreaseDecreaseStopLimitPriceVisible = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isOrderPriceValueHasChanged = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedOrderPriceValue,
                currentValue = currentOrderPriceValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            pendingPositionOrderPrice = if (finalOrderPriceValue > 0.0)
                i1_2.d(
                    finalInstrumentDigitsOfPrice,
                    finalOrderPriceValue,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            isIncreaseDecreaseOrderPriceVisible = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isTakeProfitValueHasChanged = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedTakeProfitValue,
                currentValue = currentTakeProfitValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            takeProfitPrice = if (finalTakeProfitValue > 0.0)
                i1_2.d(
                    finalInstrumentDigitsOfPrice,
                    finalTakeProfitValue,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            isIncreaseDecreaseTakeProfitVisible = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isTakeProfitRemoveVisible = positionsFlowHelper
                .isClearButtonVisible(
                    takeProfit = selectedTakeProfitValue,
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isStopLossValueHasChanged = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedStopLossValue,
                currentValue = currentStopLossValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            stopLossPrice = if (finalStopLossValue > 0.0)
                i1_2.d(
                    finalInstrumentDigitsOfPrice,
                    finalStopLossValue,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            isIncreaseDecreaseStopLossVisible = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isStopLossRemoveVisible = positionsFlowHelper
                .isClearButtonVisible(
                    takeProfit = selectedStopLossValue,
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isMarketTimeAvailableForButtons = isMarketAvailable(),
            isPositionHasChanged = isPositionHasChanging(),
            isPositionSendModifyNow = isPositionSendModifyNow,
            instrumentPriceDigits = finalInstrumentDigitsOfPrice
        )
    }

    private fun isPositionHasChanging(): Boolean {
        return selectedTakeProfitValue != currentTakeProfitValue ||
                selectedStopLossValue != currentStopLossValue ||
                selectedOrderPriceValue != currentOrderPriceValue ||
                selectedStopLimitPriceValue != currentStopLimitPriceValue
    }

    private fun updateTradeData(): PendingPositionDialogAction {
        val newStopLimitPriceValue = if (selectedStopLimitPriceValue > 0.0)
            formatPrice(
                selectedStopLimitPriceValue,
                currentInstrumentDigitsOfPrice,
                currentInstrumentDigitsOfPrice,
                BigDecimal.ROUND_DOWN
            ) else ""
        val newOrderPriceValue = if (selectedOrderPriceValue > 0.0)
            formatPrice(
                selectedOrderPriceValue,
                currentInstrumentDigitsOfPrice,
                currentInstrumentDigitsOfPrice,
                BigDecimal.ROUND_DOWN
            ) else ""
        val newTakeProfitValue = if (selectedTakeProfitValue > 0.0)
            formatPrice(
                selectedTakeProfitValue,
                currentInstrumentDigitsOfPrice,
                currentInstrumentDigitsOfPrice,
                BigDecimal.ROUND_DOWN
            ) else ""
        val newStopLossValue = if (selectedStopLossValue > 0.0)
            formatPrice(
                selectedStopLossValue,
                currentInstrumentDigitsOfPrice,
                currentInstrumentDigitsOfPrice,
                BigDecimal.ROUND_DOWN
            ) else ""

        return PendingPositionDialogAction.UpdateTradeData(
            minimumStopLimitPriceValue = newStopLimitPriceValue,
            isStopLimitPriceValueHasChanged = true,
            orderPriceValue = newOrderPriceValue,
            isOrderPriceValueHasChanged = true,
            takeProfitValue = newTakeProfitValue,
            isTakeProfitClearVisible = positionsFlowHelper.isClearButtonVisible(
                takeProfit = selectedTakeProfitValue,
                isMarketAvailable = isMarketAvailable(),
                isPositionSendModifyNow = isPositionSendModifyNow
            ),
            isTakeProfitHasChanged = true,
            stopLossValue = newStopLossValue,
            isStopLossClearVisible = positionsFlowHelper.isClearButtonVisible(
                takeProfit = selectedStopLossValue,
                isMarketAvailable = isMarketAvailable(),
                isPositionSendModifyNow = isPositionSendModifyNow
            ),
            isStopLossHasChanged = true,
            priceDigits = currentInstrumentDigitsOfPrice,
            isPositionHasChanged = isPositionHasChanging()
        )

    }

    private suspend fun getAccountDealItemUiModelForPendingPosition(
        position: SocketOrderPosition,
        instrumentDigitsOfPrice: Int?,
        instrumentDigitsOfVolume: Int?,
        currency: String
    ) : AccountPositionsItemUiModel {
        val accountCurrency = currency
        //Instrument info
        val ticket = position.ticket.orZero()
        val symbolUrl = positionsFlowHelper.getSymbolIconUrl(position.symbol, webViewHost)
        val iconBaseUrl = positionsFlowHelper.getIconBaseUrl(webViewHost)
        val symbolTitle = positionsFlowHelper.getSymbolLabel(position.symbol)
        //Status info
        val timeCreated = position.timeCreated.orZero()
        val isTakeProfitHappen = (position.tp ?: 0.0) > 0.0
        val takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label")
        val isLightTextBadgeTakeProfit = false
        val takeProfitBgColor = positionsFlowHelper.getBuyColor(isLightTextBadgeTakeProfit)
        val stopLossBgColor = positionsFlowHelper.getSellColor(isLightTextBadgeTakeProfit)
        val isStopLossHappen = (position.sl ?: 0.0) > 0.0
        val stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label")
        val pendingBgColor = positionsFlowHelper.getPendingColor(isLightTextBadgeTakeProfit)
        val cancelBadgeBgColor = positionsFlowHelper.getCancelColor(isLightTextBadgeTakeProfit)
        val dealClosingExpertAdvisorLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label")
        val isDealClosingByExpertAdvisor = false
        val dealTypeDescription = positionsFlowHelper.buildOrderDescription(
            dealType = position.type,
            volume = position.volume,
            price = position.price,
            instrumentPriceDigits = instrumentDigitsOfPrice,
            instrumentVolumeDigits = instrumentDigitsOfVolume
        )
        val profit = (position.swap.orZero() + position.profit.orZero()).let {
            positionsFlowHelper.formatProfit(
                profitValue = it, shouldAddSign = true,
                currency = accountCurrency
            )
        }
        val profitColor = (position.swap.orZero() + position.profit.orZero()).let {
            positionsFlowHelper.getProfitColor(profit = it)
        }
        val price = position.currentPriceOfPendingPositions?.let {
            formatPrice(
                it,
                instrumentDigitsOfPrice,
                instrumentDigitsOfPrice,
                BigDecimal.ROUND_DOWN
            )
        }.orEmpty()
        val vector = ""

        return AccountPositionsItemUiModel(
            ticket = ticket,
            instrumentImageUrl = symbolUrl,
            iconBaseUrl = iconBaseUrl,
            instrumentTitle = symbolTitle,
            timeCreated = timeCreated,
            isTakeProfitHappen = isTakeProfitHappen, takeProfitLabel = takeProfitLabel,
            takeProfitBgColor = takeProfitBgColor, stopLossBgColor = stopLossBgColor,
            isStopLossHappen = isStopLossHappen, stopLossLabel = stopLossLabel,
            pendingBgColor = pendingBgColor, cancelBadgeBgColor = cancelBadgeBgColor,
            dealClosingExpertAdvisorLabel = dealClosingExpertAdvisorLabel,
            isDealClosingByExpertAdvisor = isDealClosingByExpertAdvisor,
            dealTypeDescription = dealTypeDescription,
            profit = profit, profitColor = profitColor,
            price = price, vector = vector,
            isCanceledByCancelBadge = false
        )
    }

    private fun getInstrumentStep(instrumentPriceDigits: Int) : Double {
        val base = 10.0
        val exponent = -instrumentPriceDigits.toDouble()
        return base.pow(exponent)
    }

    private fun isMarketAvailable(): Boolean {
        val instrumentData = listOfInstrumentsForAccount
            ?.firstOrNull { it.symbol == currentPositionSymbol }
        val accountTimes = dateTimeHelper.getCurrentTime()
        val isMarketTimeFinished = positionsFlowHelper.isOutOfSession(
            accountTimes = accountTimes,
            instrumentSessions = instrumentData?.sessions
        )
        return !isMarketTimeFinished
    }

    private suspend fun getInstruments() {
        try {
            val resultGetInstrumentsForSelectedAccount = getInstrumentsForSelectedAccountUseCase.execute()
            listOfInstrumentsForAccount = when (resultGetInstrumentsForSelectedAccount) {
                is Result.Success -> {
                    resultGetInstrumentsForSelectedAccount.value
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
            val resultWebViewHost = getWebViewHostUseCase.execute()
            webViewHost = when (resultWebViewHost){
                is Result.Success -> {
                    resultWebViewHost.value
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

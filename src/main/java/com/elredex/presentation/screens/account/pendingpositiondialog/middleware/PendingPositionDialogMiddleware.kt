/*
 * Drives the edit dialog of one pending order by turning dialog actions into follow-up actions for
 * the reducer and sending order changes through ModifyPositionUseCase. It keeps two parallel sets
 * of prices. The current set comes from the dialog data or the latest socket snapshot, and the
 * selected set holds the user's edits. Cancel copies current into selected, and an acknowledged
 * modify copies selected into current. OnScreenOpened must be handled first, because it loads the
 * instrument list, web view host, digit count and step that every later action reads. Confirm sets
 * a sending flag that the later acknowledgement checks and that cancel or a socket error clears.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.middleware

import analytics.AnalyticsUseCase
import android.content.Context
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
import formatting.formatDouble as formatPrice
import extensions.orZero
import webview.GetWebViewHostUseCase

/**
 * All dialog state lives in mutable fields that effect and its private helpers read and write.
 * Values set while handling OnScreenOpened therefore carry into every later action handled by the
 * same instance. Nothing here synchronises access to those fields.
 */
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
    /**
     * Identity of the order being edited, filled when the screen opens. onPositionUpdated compares
     * each pending's ticket with currentPositionId to find this order again in a socket snapshot.
     */
    var currentPositionId: Long? = null
    var currentPositionTicket: Long? = null
    /**
     * Symbol used to pick this order's instrument from listOfInstrumentsForAccount, both for the
     * market-session checks and when confirming a modify.
     */
    var currentPositionSymbol: String? = null
    /**
     * Order type passed to calculatePendingPrice and calculateOpenPrice, both when the fields are
     * first derived and when the modify request is built. onPositionUpdated refreshes it from the
     * snapshot.
     */
    var currentPositionType: Int? = null
    /**
     * Increment used by the plus and minus buttons. It is set to 10 raised to minus the digit
     * count, for example 0.01 for two digits or 0.00001 for five.
     */
    var currentInstrumentStep: Double? = null
    /**
     * Pending price computed by calculatePendingPrice, which may be null. It is passed to every
     * calculateAdjustedPrice call as the reference price for stepping any of the four fields.
     */
    var currentInstrumentPrice: Double? = null
    /**
     * Last confirmed prices for the four fields. A value of 0.0 means "not set", which is why
     * every display branch turns values not above zero into an empty string instead of formatting
     * them.
     */
    var currentStopLimitPriceValue: Double = 0.0
    var currentOrderPriceValue: Double = 0.0
    var currentTakeProfitValue: Double = 0.0
    var currentStopLossValue: Double = 0.0
    /**
     * Digit count used when formatting every price. It stays at 2 until an instrument lookup finds
     * a value, and it is also the fallback when the symbol is unknown.
     */
    var currentInstrumentDigitsOfPrice: Int = 2

    /**
     * User-edited prices, initialised to the current ones on open. Any difference between a
     * selected value and its current value makes isPositionHasChanging true, which shows the
     * cancel and confirm buttons.
     */
    var selectedStopLimitPriceValue: Double = 0.0
    var selectedOrderPriceValue: Double = 0.0
    var selectedTakeProfitValue: Double = 0.0
    var selectedStopLossValue: Double = 0.0

    /**
     * Records that the user pressed a clear button. When the selected value is 0.0,
     * onPositionUpdated then shows an empty field instead of falling back to the server value.
     * Both flags are reset on cancel, on a socket error and on an acknowledged modify.
     */
    var isTakeProfitClearClicked = false
    var isStopLossClearClicked = false
    /**
     * True from a successfully started modify request until OnPositionHasModified, a cancel or a
     * socket error arrives. It is passed to every isEditable, isClearButtonVisible and
     * isValueChanged call, and it drives needShowLoaderOfModify.
     */
    var isPositionSendModifyNow = false

    /**
     * Instruments of the selected account, loaded when the screen opens. It is null after a failed
     * load. Digit lookups then fall back to 2, and the session checks receive null sessions.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    /**
     * Host passed to the helper to build the symbol icon URLs in the header model. It is empty
     * when the host could not be loaded.
     */
    private var webViewHost: String = ""

    /**
     * Returns at most one follow-up action per incoming action. Null means nothing is dispatched:
     * this happens for typed text, for a successfully sent modify, for an acknowledgement with no
     * request pending, and for any action not listed here, through the else branch.
     */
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
                // Must run after getInstruments above, since the lookup reads the list that call
                // has just set. A missing symbol is passed as an empty string.
                val instrumentDigitsOfPrice = positionsFlowHelper.getInstrumentDigits(
                    instrumentsForAccount = listOfInstrumentsForAccount,
                    symbol = action.pendingPositionDialogData.pendingPositionSymbol ?: ""
                )
                // The fallback of 2 digits gives a step of 0.01 below. An instrument reporting 5
                // digits gives 0.00001.
                currentInstrumentDigitsOfPrice = instrumentDigitsOfPrice ?: 2
                // set all current values ..
                currentPositionId = action.pendingPositionDialogData.pendingPositionHeaderData.positionId
                currentPositionTicket = action.pendingPositionDialogData.pendingPositionTicket
                currentPositionSymbol = action.pendingPositionDialogData.pendingPositionSymbol
                currentPositionType = action.pendingPositionDialogData.pendingPositionType
                // Depends on the digit assignment just above. Moving it earlier would compute the
                // step from the previous or default digit count.
                currentInstrumentStep = getInstrumentStep(currentInstrumentDigitsOfPrice)
                currentInstrumentPrice = pendingPriceValue
                // The stop-limit field shows the helper's open price, and the order-price field
                // shows its pending price, both derived from the order type. A null from the
                // helper becomes 0.0, so that field renders empty. The modify request later
                // rebuilds orderPrice and triggerPrice the same way from the selected values.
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
                // Once all four copies are done, selected equals current, so the update built next
                // starts with the cancel and confirm buttons hidden. In that update,
                // positionIdValue prefixes the id with "#" (id 1234 shows "#1234", and a null id
                // shows just "#"). needShowStopLimitBlock comes straight from the dialog data.
                selectedStopLossValue = currentStopLossValue
                // call update in reducer ...
                PendingPositionDialogAction.UpdatePendingPositionDialog(
                    pendingPositionHeaderData = action.pendingPositionDialogData.pendingPositionHeaderData,
                    positionIdValue = "#${currentPositionId?.toString().orEmpty()}",
                    placingTimeValue = action.pendingPositionDialogData.placingTime,
                    needUpdateStopLimitPriceValue = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedStopLimitPriceValue,
                        currentValue = currentStopLimitPriceValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    stopLimitPriceValue = if (currentStopLimitPriceValue > 0.0)
                        formatPrice(
                            currentStopLimitPriceValue,
                            currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    needShowStopLimitBlock = action.pendingPositionDialogData.needShowStopLimitPrice,
                    needEnableStopLimitPrice = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    needUpdateOrderPriceValue = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedOrderPriceValue,
                        currentValue = currentOrderPriceValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    orderPriceValue = if (currentOrderPriceValue > 0.0)
                        formatPrice(
                            currentOrderPriceValue,
                            currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    needEnableOrderPrice = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    needUpdateTakeProfitValue = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedTakeProfitValue,
                        currentValue = currentTakeProfitValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    takeProfitPriceValue = if (currentTakeProfitValue > 0.0)
                        formatPrice(
                            currentTakeProfitValue,
                            currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    needEnableTakeProfit = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isTakeProfitClearButtonVisible = positionsFlowHelper
                        .isClearButtonVisible(
                            takeProfit = selectedTakeProfitValue,
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    needUpdateStopLossValue = positionsFlowHelper.isValueChanged(
                        modifiedValue = selectedStopLossValue,
                        currentValue = currentStopLossValue,
                        isPositionHasModifiedNow = isPositionSendModifyNow
                    ),
                    stopLossPriceValue = if (currentStopLossValue > 0.0)
                        formatPrice(
                            currentStopLossValue,
                            currentInstrumentDigitsOfPrice, currentInstrumentDigitsOfPrice, BigDecimal.ROUND_DOWN
                        ).orEmpty() else "",
                    needEnableStopLoss = positionsFlowHelper
                        .isEditable(
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    isStopLossClearButtonVisible = positionsFlowHelper
                        .isClearButtonVisible(
                            takeProfit = selectedStopLossValue,
                            isMarketAvailable = isMarketAvailable(),
                            isPositionSendModifyNow = isPositionSendModifyNow
                        ),
                    tradeValueDigits = instrumentDigitsOfPrice ?: 2,
                    isMarketAvailable = isMarketAvailable(),
                    needShowCancelConfirmButtons = isPositionHasChanging(),
                    needShowLoaderOfModify = isPositionSendModifyNow
                )

            }
            is PendingPositionDialogAction.OnStopLimitPriceTextChanged -> {
                // update selected values
                val newValue = action.newStopLimitPrice
                // Only a value above zero replaces the selection; 0.0 or less keeps the previous
                // one. No action is returned, so the reducer is not updated and the visible cancel
                // and confirm buttons are not recomputed until another action rebuilds the state.
                if (newValue > 0.0) {
                    selectedStopLimitPriceValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnOrderPriceTextChanged -> {
                // update selected values
                val newValue = action.newOrderPrice
                // Same rule as the stop-limit field. The typed order price is stored exactly as
                // received, without rounding to the instrument's digits; it is only formatted when
                // a later update redraws the field.
                if (newValue > 0.0) {
                    selectedOrderPriceValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnTakeProfitTextChanged -> {
                // update selected values
                val newValue = action.newTakeProfit
                // A typed take profit replaces the selection but leaves isTakeProfitClearClicked
                // as it was. Because the new value is above zero, onPositionUpdated shows it
                // regardless of that flag.
                if (newValue > 0.0) {
                    selectedTakeProfitValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnStopLossTextChanged -> {
                // update selected values
                val newValue = action.newStopLoss
                // Typing a stop loss after clearing it leaves isStopLossClearClicked set. The flag
                // has no effect on display while the selection is above zero.
                if (newValue > 0.0) {
                    selectedStopLossValue = newValue
                }
                return null
            }
            is PendingPositionDialogAction.OnCancelPositionChangesClicked -> {
                // Reverts every selection to its current value and resets the clear flags and the
                // sending flag, then redraws all fields.
                return cancelChangesOfScreen()
            }
            is PendingPositionDialogAction.OnConfirmPositionChangesClicked -> {
                // Produces a network-error action, a closed-market action, or null once the
                // request has been handed to ModifyPositionUseCase.
                return onConfirmModifyPositionClicked()
            }
            is PendingPositionDialogAction.OnIncreaseStopLimitPriceClicked -> {
                // calculateAdjustedPrice receives the selection, the current value, the order's
                // pending price, the step, false meaning "not a decrease", and whether anything
                // already differs. A null result is stored as 0.0, and the field shows empty.
                val newAdjustedStopLimitPrice = positionsFlowHelper.calculateAdjustedPrice(selectedStopLimitPriceValue,
                    currentStopLimitPriceValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new stop limit price ...
                selectedStopLimitPriceValue = newAdjustedStopLimitPrice.orZero()

                // A result at or below zero is shown as an empty string, while the stored
                // selection keeps that number or 0.0 for null. The display and the stored value
                // can therefore differ for a negative result.
                val newAdjustedStopLimitPriceFormatted = newAdjustedStopLimitPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                // The changing check runs after the selection was stored. A click that lands
                // exactly back on the current value therefore hides the cancel and confirm buttons
                // again.
                return PendingPositionDialogAction.UpdateStopLimitPriceValue(
                    newStopLimitPriceValue = newAdjustedStopLimitPriceFormatted,
                    stopLimitPriceDigits = currentInstrumentDigitsOfPrice,
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseStopLimitPriceClicked -> {
                // Same as the increase branch except that true is passed as the decrease flag. The
                // whole adjustment rule, including limits, is left to calculateAdjustedPrice.
                val newAdjustedStopLimitPrice = positionsFlowHelper.calculateAdjustedPrice(selectedStopLimitPriceValue,
                    currentStopLimitPriceValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new stop limit price ...
                selectedStopLimitPriceValue = newAdjustedStopLimitPrice.orZero()

                val newAdjustedStopLimitPriceFormatted = newAdjustedStopLimitPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLimitPriceValue(
                    newStopLimitPriceValue = newAdjustedStopLimitPriceFormatted,
                    stopLimitPriceDigits = currentInstrumentDigitsOfPrice,
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnIncreaseOrderPriceClicked -> {
                // Order-price steps use the same step and reference price as the stop-limit field.
                // They differ only in which selected and current pair is passed and which update
                // action is returned.
                val newAdjustedOrderPrice = positionsFlowHelper.calculateAdjustedPrice(selectedOrderPriceValue,
                    currentOrderPriceValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new order price ...
                selectedOrderPriceValue = newAdjustedOrderPrice.orZero()
                val newAdjustedOrderPriceFormatted = newAdjustedOrderPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateOrderPriceValue(
                    newOrderPriceValue = newAdjustedOrderPriceFormatted,
                    orderPriceDigits = currentInstrumentDigitsOfPrice,
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseOrderPriceClicked -> {
                // Decrease variant for the order price, mirroring the stop-limit decrease with the
                // order-price pair.
                val newAdjustedOrderPrice = positionsFlowHelper.calculateAdjustedPrice(selectedOrderPriceValue,
                    currentOrderPriceValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new order price ...
                selectedOrderPriceValue = newAdjustedOrderPrice.orZero()
                val newAdjustedOrderPriceFormatted = newAdjustedOrderPrice?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateOrderPriceValue(
                    newOrderPriceValue = newAdjustedOrderPriceFormatted,
                    orderPriceDigits = currentInstrumentDigitsOfPrice,
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnIncreaseTakeProfitClicked -> {
                // Besides the new value, the take-profit update recomputes clear-button visibility
                // from the freshly stored selection. A step that yields 0.0 is therefore judged as
                // an empty field.
                val newAdjustedTakeProfit = positionsFlowHelper.calculateAdjustedPrice(selectedTakeProfitValue,
                    currentTakeProfitValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new take profit price ..
                selectedTakeProfitValue = newAdjustedTakeProfit.orZero()
                val newAdjustedTakeProfitFormatted = newAdjustedTakeProfit?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateTakeProfitValue(
                    newTakeProfitValue = newAdjustedTakeProfitFormatted,
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    needShowTakeProfitClearButton = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedTakeProfitValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseTakeProfitClicked -> {
                // Decrease variant for take profit. It does not reset isTakeProfitClearClicked
                // even if the step moves the value back above zero.
                val newAdjustedTakeProfit = positionsFlowHelper.calculateAdjustedPrice(selectedTakeProfitValue,
                    currentTakeProfitValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new take profit price ..
                selectedTakeProfitValue = newAdjustedTakeProfit.orZero()
                val newAdjustedTakeProfitFormatted = newAdjustedTakeProfit?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateTakeProfitValue(
                    newTakeProfitValue = newAdjustedTakeProfitFormatted,
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    needShowTakeProfitClearButton = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedTakeProfitValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnIncreaseStopLossClicked -> {
                // Stop-loss steps follow the take-profit branches. The stop-loss selection is
                // handed to isClearButtonVisible through its parameter named takeProfit.
                val newAdjustedStopLoss = positionsFlowHelper.calculateAdjustedPrice(selectedStopLossValue,
                    currentStopLossValue, currentInstrumentPrice, currentInstrumentStep, false, isPositionHasChanging())
                // set new stop loss price ..
                selectedStopLossValue = newAdjustedStopLoss.orZero()
                val newAdjustedStopLossFormatted = newAdjustedStopLoss?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLossValue(
                    newStopLossValue = newAdjustedStopLossFormatted,
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    needShowStopLossClearButton = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedStopLossValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnDecreaseStopLossClicked -> {
                // Decrease variant for stop loss, using true as the decrease flag and the same
                // step as every other field.
                val newAdjustedStopLoss = positionsFlowHelper.calculateAdjustedPrice(selectedStopLossValue,
                    currentStopLossValue, currentInstrumentPrice, currentInstrumentStep, true, isPositionHasChanging())
                // set new stop loss price ..
                selectedStopLossValue = newAdjustedStopLoss.orZero()
                val newAdjustedStopLossFormatted = newAdjustedStopLoss?.let { newValue ->
                    if (newValue > 0.0) {
                        formatPrice(
                            newValue,
                            currentInstrumentDigitsOfPrice,
                            currentInstrumentDigitsOfPrice,
                            BigDecimal.ROUND_DOWN
                        ).orEmpty()
                    } else null
                }.orEmpty()
                return PendingPositionDialogAction.UpdateStopLossValue(
                    newStopLossValue = newAdjustedStopLossFormatted,
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    needShowStopLossClearButton = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = selectedStopLossValue,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnPositionsUpdated -> {
                // update positions changes of opened details ...
                return onPositionUpdated(action.socketOrderModel)
            }
            is PendingPositionDialogAction.OnPositionHasModified -> {
                // An acknowledgement is applied only while a request from this dialog is pending.
                // Otherwise it returns without changing any value, so a repeated acknowledgement
                // cannot overwrite the current prices.
                if (!isPositionSendModifyNow)
                    return null

                // update, current = selected
                currentStopLimitPriceValue = selectedStopLimitPriceValue
                currentOrderPriceValue = selectedOrderPriceValue
                currentTakeProfitValue = selectedTakeProfitValue
                isTakeProfitClearClicked = false
                currentStopLossValue = selectedStopLossValue
                isStopLossClearClicked = false
                // The sending flag is cleared before updateTradeData, so the rebuilt state passes
                // false to the editable and clear-button checks. Because selected now equals
                // current, that state also hides the cancel and confirm buttons.
                isPositionSendModifyNow = false

                return updateTradeData()
            }
            is PendingPositionDialogAction.OnTakeProfitClearClicked -> {
                // update selected value ...
                selectedTakeProfitValue = 0.0
                // The cleared value 0.0 is what a later confirm sends as the take profit. The flag
                // stops onPositionUpdated from refilling the empty field with the server's take
                // profit before then.
                isTakeProfitClearClicked = true

                return PendingPositionDialogAction.UpdateTakeProfitValue(
                    newTakeProfitValue = "",
                    takeProfitDigits = currentInstrumentDigitsOfPrice,
                    needShowTakeProfitClearButton = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = 0.0,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.OnStopLossClearClicked -> {
                // update selected value ...
                selectedStopLossValue = 0.0
                // Same as clearing take profit. The stop loss goes out as 0.0 on confirm, and
                // snapshots do not refill the field while the flag is set.
                isStopLossClearClicked = true
                return PendingPositionDialogAction.UpdateStopLossValue(
                    newStopLossValue = "",
                    stopLossDigits = currentInstrumentDigitsOfPrice,
                    needShowStopLossClearButton = positionsFlowHelper.isClearButtonVisible(
                        takeProfit = 0.0,
                        isMarketAvailable = isMarketAvailable(),
                        isPositionSendModifyNow = isPositionSendModifyNow
                    ),
                    needShowCancelConfirmButtons = isPositionHasChanging()
                )
            }
            is PendingPositionDialogAction.ReceiveModifyOrderErrorFromSocketObserver -> {
                // A modify rejected over the socket rolls the form back to the current values and
                // clears the sending flag, exactly as pressing cancel does.
                return cancelChangesOfScreen()
            }
            else -> null
        }
    }

    /**
     * Undoes all edits without touching the current values. Because selected then equals current,
     * the UpdateTradeData returned below hides the cancel and confirm buttons, and every field is
     * redrawn from the current prices.
     */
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

    /**
     * Validates connectivity and market hours, then builds and sends the modify request from the
     * selected values. No success action is returned here; the outcome comes back later as
     * OnPositionHasModified or as a socket error.
     */
    private suspend fun onConfirmModifyPositionClicked(): PendingPositionDialogAction? {
        // Checked first, so nothing is tracked, checked or sent while offline, and the sending
        // flag stays false.
        val isNetConnected = NetworkUtils.isConnected(context)
        if (!isNetConnected) {
            return PendingPositionDialogAction.ErrorNetworkConnection
        }
        val instrumentData = listOfInstrumentsForAccount
            ?.firstOrNull { it.symbol == currentPositionSymbol }
        val accountTimes = dateTimeHelper.getCurrentTime()

        // A missing server time or missing instrument is only reported to analytics; it does not
        // stop the flow. dueToServerTime reads the clock again, so it is true when the time is
        // missing and false when only the instrument is missing.
        if (accountTimes == null || instrumentData == null) {
            val event = AnalyticsEvent.CheckMarketTimeFailed(
                dueToServerTime = dateTimeHelper.getCurrentTime() == null
            )
            sendAnalyticsEvent.track(event = event)
        }

        // Null time or null sessions are passed on as they are, and isOutOfSession alone decides
        // whether the request may be sent.
        val isMarketTimeFinished = positionsFlowHelper.isOutOfSession(
            accountTimes = accountTimes,
            instrumentSessions = instrumentData?.sessions
        )
        // Outside the session nothing is sent and the sending flag stays false. Otherwise
        // orderPrice is rebuilt through calculatePendingPrice and triggerPrice through
        // calculateOpenPrice from the selected values and order type. A null ticket is sent as 0,
        // and cleared take profit or stop loss go out as 0.0.
        if (isMarketTimeFinished) {
            return PendingPositionDialogAction.ClosePositionInNonMarketTime
        } else {
            // prepare data for sending to server ...
            val modifyPendingPositionRequest = ModifyPositionRequest(
                ticket = currentPositionTicket.orZero(),
                orderPrice = positionsFlowHelper.calculatePendingPrice(
                    orderType = currentPositionType,
                    stopLimitPrice = selectedStopLimitPriceValue,
                    orderPrice = selectedOrderPriceValue
                ),
                triggerPrice = positionsFlowHelper.calculateOpenPrice(
                    orderType = currentPositionType,
                    stopLimitPrice = selectedStopLimitPriceValue,
                    orderPrice = selectedOrderPriceValue
                ),
                takeProfit = selectedTakeProfitValue,
                stopLoss = selectedStopLossValue
            )
            // send modify request to server ...
            modifyPositionUseCase.execute(param = modifyPendingPositionRequest)
            // Set only after execute returns. If execute throws, the exception leaves this method
            // and the flag stays false. While it is true, every later update passes it to the
            // editable, clear-button and loader fields.
            isPositionSendModifyNow = true

            return null
        }
    }

    /**
     * Refreshes the dialog from a socket snapshot. It replaces the current values with the
     * server's but leaves the selections alone, so edits in progress survive a refresh and are
     * compared against the new server prices.
     */
    private suspend fun onPositionUpdated(socketOrderModel: SocketOrderModel?): PendingPositionDialogAction {
        // Matches each pending's ticket against currentPositionId. A null snapshot, a null list or
        // a missing order closes the dialog.
        val selectedPending = socketOrderModel?.pendings?.firstOrNull { it.ticket == currentPositionId }

        if (selectedPending == null) {
            // do nothing -> close dialog ...
            return PendingPositionDialogAction.ClosePositionDialog
        }

        // Derived the same way as on open: the pending price feeds currentInstrumentPrice and the
        // order-price field, and calculateOpenPrice feeds the stop-limit field. Nulls become 0.0.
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

        // Digits are looked up from the snapshot's symbol and defaulted to 2 for this update only.
        // currentInstrumentDigitsOfPrice and the step keep their values from screen open.
        val instrumentDigitsOfPrice = positionsFlowHelper.getInstrumentDigits(
            instrumentsForAccount = listOfInstrumentsForAccount,
            symbol = selectedPending.symbol.orEmpty()
        )
        val finalInstrumentDigitsOfPrice = instrumentDigitsOfPrice ?: 2

        val instrumentDigitsOfVolume = positionsFlowHelper.getInstrumentVolumeDigits(
            instrumentsForAccount = listOfInstrumentsForAccount,
            symbol = selectedPending.symbol.orEmpty()
        )

        // Each field shows the user's selection when it is above zero, otherwise the new server
        // value. For example, a selected take profit of 0.0 with a server value of 1.25 shows
        // 1.25, unless the clear button was pressed, in which case the field stays empty.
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

        // Rebuilds the header row from the snapshot entry, so its price, profit and badges follow
        // the server on every update.
        val pendingPositionHeader = getAccountDealItemUiModelForPendingPosition(
            position = selectedPending,
            instrumentDigitsOfPrice = finalInstrumentDigitsOfPrice,
            instrumentDigitsOfVolume = instrumentDigitsOfVolume,
            currency = socketOrderModel?.currency.orEmpty()
        )

        // Unlike on open, needShowStopLimitBlock here comes from isBuyType on the snapshot's order
        // type. positionIdValue uses currentPositionId, which this method never changes.
        return PendingPositionDialogAction.UpdatePendingPositionDialog(
            pendingPositionHeaderData = pendingPositionHeader,
            positionIdValue = "#${currentPositionId?.toString().orEmpty()}",
            placingTimeValue = positionsFlowHelper.formatTimeCreated(selectedPending.timeCreated),
            needUpdateStopLimitPriceValue = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedStopLimitPriceValue,
                currentValue = currentStopLimitPriceValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            stopLimitPriceValue = if (finalCurrentStopLimitPriceValue > 0.0)
                formatPrice(
                    finalCurrentStopLimitPriceValue,
                    finalInstrumentDigitsOfPrice,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            needShowStopLimitBlock = positionsFlowHelper.isBuyType(orderType = selectedPending.type),
            needEnableStopLimitPrice = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            needUpdateOrderPriceValue = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedOrderPriceValue,
                currentValue = currentOrderPriceValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            orderPriceValue = if (finalOrderPriceValue > 0.0)
                formatPrice(
                    finalOrderPriceValue,
                    finalInstrumentDigitsOfPrice,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            needEnableOrderPrice = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            needUpdateTakeProfitValue = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedTakeProfitValue,
                currentValue = currentTakeProfitValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            takeProfitPriceValue = if (finalTakeProfitValue > 0.0)
                formatPrice(
                    finalTakeProfitValue,
                    finalInstrumentDigitsOfPrice,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            needEnableTakeProfit = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isTakeProfitClearButtonVisible = positionsFlowHelper
                .isClearButtonVisible(
                    takeProfit = selectedTakeProfitValue,
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            needUpdateStopLossValue = positionsFlowHelper.isValueChanged(
                modifiedValue = selectedStopLossValue,
                currentValue = currentStopLossValue,
                isPositionHasModifiedNow = isPositionSendModifyNow
            ),
            stopLossPriceValue = if (finalStopLossValue > 0.0)
                formatPrice(
                    finalStopLossValue,
                    finalInstrumentDigitsOfPrice,
                    finalInstrumentDigitsOfPrice,
                    BigDecimal.ROUND_DOWN
                ).orEmpty() else "",
            needEnableStopLoss = positionsFlowHelper
                .isEditable(
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isStopLossClearButtonVisible = positionsFlowHelper
                .isClearButtonVisible(
                    takeProfit = selectedStopLossValue,
                    isMarketAvailable = isMarketAvailable(),
                    isPositionSendModifyNow = isPositionSendModifyNow
                ),
            isMarketAvailable = isMarketAvailable(),
            needShowCancelConfirmButtons = isPositionHasChanging(),
            needShowLoaderOfModify = isPositionSendModifyNow,
            tradeValueDigits = finalInstrumentDigitsOfPrice
        )
    }

    /**
     * Uses exact Double equality. A selection that differs from the current value in any bit
     * counts as a change, and so does a cleared take profit of 0.0 against a server value of 1.25.
     */
    private fun isPositionHasChanging(): Boolean {
        return selectedTakeProfitValue != currentTakeProfitValue ||
                selectedStopLossValue != currentStopLossValue ||
                selectedOrderPriceValue != currentOrderPriceValue ||
                selectedStopLimitPriceValue != currentStopLimitPriceValue
    }

    /**
     * Redraws all four fields from the selected values using the stored digit count and marks
     * every field for update. Selections not above zero are shown as empty strings.
     */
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
            newStopLimitPriceValue = newStopLimitPriceValue,
            needUpdateStopLimitPrice = true,
            newOrderPriceValue = newOrderPriceValue,
            needUpdateOrderPrice = true,
            newTakeProfitValue = newTakeProfitValue,
            needShowTakeProfitClearButton = positionsFlowHelper.isClearButtonVisible(
                takeProfit = selectedTakeProfitValue,
                isMarketAvailable = isMarketAvailable(),
                isPositionSendModifyNow = isPositionSendModifyNow
            ),
            needUpdateTakeProfit = true,
            newStopLossValue = newStopLossValue,
            needShowStopLossClearButton = positionsFlowHelper.isClearButtonVisible(
                takeProfit = selectedStopLossValue,
                isMarketAvailable = isMarketAvailable(),
                isPositionSendModifyNow = isPositionSendModifyNow
            ),
            needUpdateStopLoss = true,
            tradeValueDigits = currentInstrumentDigitsOfPrice,
            needShowCancelConfirmButtons = isPositionHasChanging()
        )

    }

    /**
     * Maps a socket pending order to the same row model used in the account positions list, for
     * the header at the top of the dialog.
     */
    private suspend fun getAccountDealItemUiModelForPendingPosition(
        position: SocketOrderPosition,
        instrumentDigitsOfPrice: Int?,
        instrumentDigitsOfVolume: Int?,
        currency: String
    ) : AccountPositionsItemUiModel {
        val accountCurrency = currency
        //Instrument info
        val ticket = position.ticket.orZero()
        val symbolUrl = positionsFlowHelper.getSymbolName(position.symbol, webViewHost)
        val iconBaseUrl = positionsFlowHelper.formatHost(webViewHost)
        val symbolTitle = positionsFlowHelper.normalizeName(position.symbol)
        //Status info
        val timeCreated = position.timeCreated.orZero()
        // Each badge is shown only when its price is above zero. Both badge styles are requested
        // with the non-light variant, since the flag is false.
        val isTakeProfitHappen = (position.tp ?: 0.0) > 0.0
        val takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label")
        val isLightTextBadgeTakeProfit = false
        val takeProfitBgColor = positionsFlowHelper.getTakeProfitIcon(isLightTextBadgeTakeProfit)
        val stopLossBgColor = positionsFlowHelper.getStopLossIcon(isLightTextBadgeTakeProfit)
        val isStopLossHappen = (position.sl ?: 0.0) > 0.0
        val stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label")
        val pendingBgColor = positionsFlowHelper.getTakeProfitColor(isLightTextBadgeTakeProfit)
        val cancelBadgeBgColor = positionsFlowHelper.getStopLossColor(isLightTextBadgeTakeProfit)
        val dealClosingExpertAdvisorLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label")
        val isDealClosingByExpertAdvisor = false
        // The type-and-volume text is built by the helper from the order type, volume and price,
        // using the price and volume digit counts passed in, which may be null.
        val dealTypeDescription = positionsFlowHelper.buildDealVolumeText(
            dealType = position.type,
            volume = position.volume,
            openEnterPrice = position.price,
            digitsOfCurrentInstrument = instrumentDigitsOfPrice,
            volumeDigitsOfCurrentAccount = instrumentDigitsOfVolume
        )
        // The profit shown is swap plus profit, with each null counted as 0. For example, swap
        // -0.50 and profit 3.00 give 2.50, formatted in the account currency. The same sum picks
        // the colour below.
        val profit = (position.swap.orZero() + position.profit.orZero()).let {
            positionsFlowHelper.formatProfitText(
                it, true,
                currency = accountCurrency
            )
        }
        val profitColor = (position.swap.orZero() + position.profit.orZero()).let {
            positionsFlowHelper.getProfitColor(profit = it)
        }
        // The order's current price, formatted with the instrument's digit count and
        // BigDecimal.ROUND_DOWN as the rounding mode. A null price gives an empty string.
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
            positionId = ticket,
            positionIconUrl = symbolUrl,
            positionIconDefaultUrl = iconBaseUrl,
            positionName = symbolTitle,
            positionOpenTime = timeCreated,
            isTakeProfitVisible = isTakeProfitHappen, takeProfitLabel = takeProfitLabel,
            takeProfitBackgroundColorId = takeProfitBgColor, stopLossBackgroundColorId = stopLossBgColor,
            isStopLossVisible = isStopLossHappen, stopLossLabel = stopLossLabel,
            takeProfitLabelColorId = pendingBgColor, stopLossLabelColorId = cancelBadgeBgColor,
            positionClosingNowLabel = dealClosingExpertAdvisorLabel,
            isPositionClosingNow = isDealClosingByExpertAdvisor,
            positionVectorOfPositionLabel = dealTypeDescription,
            positionProfitValue = profit, positionProfitColorId = profitColor,
            positionPriceValue = price,
        )
    }

    /**
     * Returns 10 raised to minus the digit count: 2 digits give 0.01, 3 give 0.001, and 0 gives
     * 1.0.
     */
    private fun getInstrumentStep(instrumentPriceDigits: Int) : Double {
        val base = 10.0
        val exponent = -instrumentPriceDigits.toDouble()
        return base.pow(exponent)
    }

    /**
     * Looks up the instrument and reads the clock on every call. A single update that calls this
     * several times reads the time once per call.
     */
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

    /**
     * A failure result sets the list to null. A thrown exception is logged and reported, and the
     * list keeps whatever it held before.
     */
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

    /**
     * Any failure, returned or thrown, leaves the host empty, so icon URLs are built from an empty
     * host.
     */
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

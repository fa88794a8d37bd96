package com.elredex.presentation.screens.account.accountmain.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions
import extensions.doubleOrZero
import extensions.intOrZero
import extensions.longOrZero
import extensions.toPriceString
import labels.LabelHelper
import positions.PositionsFlowHelper

class AccountPositionsListAndStubMiddleware(
        private val labelHelper: LabelHelper,
        private val positionsFlowHelper: PositionsFlowHelper
) : Middleware<AccountAction>() {

    private var allOpenPositions: List<SocketOrderPosition>? = null
    private var allPendingPositions: List<SocketOrderPosition>? = null
    private var currentAccount: Account? = null
    private var isAllPagesOpenPositionVisible = false
    private var isAllPagesPendingPositionVisible = false
    private var currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN
    private val currentOpenPositions = mutableListOf<DisplayableAccountPositions>()
    private val listOfClosingOpenPositionsNow = hashMapOf<Long, Long>()
    private val currentPendingPositions = mutableListOf<DisplayableAccountPositions>()
    private val listOfClosingPendingPositionsNow = hashMapOf<Long, Long>()

    private suspend fun getOpenOrPendingCurrentPositionModel(type: AccountPositionsListType,
                                                             item: SocketOrderPosition, position: Int,
                                                             instruments: List<AccountInstrumentsModel>?,
                                                             isGrouping: Boolean): AccountPositionsItemUiModel? {

        val currentPositions: List<DisplayableAccountPositions> = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> currentOpenPositions
            AccountPositionsListType.LIST_OF_PENDING -> currentPendingPositions
            AccountPositionsListType.LIST_OF_CLOSED -> emptyList()
        }

        val isAllPagesVisible: Boolean = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> isAllPagesOpenPositionVisible
            AccountPositionsListType.LIST_OF_PENDING -> isAllPagesPendingPositionVisible
            else -> true
        }

        val host2 = getWebViewHost()

        // Pages hold 50 positions; without grouping only items of the next page are built
        if (isGrouping && currentPositions.isNotEmpty()) {
            if (position > currentPositions.size - 1 && currentPositions.size >= 50) return null
        } else {
            if (currentPositions.isEmpty() && position > 50) return null
            if (position <= currentPositions.size - 1) return null
            if (position > currentPositions.size - 1 + 50) return null

            if (isAllPagesVisible) return null

            if (type == AccountPositionsListType.LIST_OF_OPEN) {
                this.isAllPagesOpenPositionVisible = if (allOpenPositions?.size.intOrZero() > 50) {
                    if (allOpenPositions?.size.intOrZero() - currentPositions.size > 50) false
                    else position == allOpenPositions?.size.intOrZero() - 1
                } else position == allOpenPositions?.size.intOrZero() - 1
            }

            if (type == AccountPositionsListType.LIST_OF_PENDING) {
                this.isAllPagesPendingPositionVisible = if (allPendingPositions?.size.intOrZero() > 50) {
                    if (allPendingPositions?.size.intOrZero() - currentPositions.size > 50) false
                    else position == allPendingPositions?.size.intOrZero() - 1
                } else position == allPendingPositions?.size.intOrZero() - 1
            }
        }

        val digitsAfterPeriod = positionsFlowHelper.getDigitsAfterPeriod(item.symbol ?: "", instruments)
        val digitsFlowHelper = positionsFlowHelper.getDisplayDigits(item.symbol ?: "", instruments)

        val currentPrice = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> item.currentPriceOfOpenPositions
            AccountPositionsListType.LIST_OF_PENDING -> item.currentPriceOfPendingPositions
            else -> null
        }

        val positionId = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> item.positionId
            AccountPositionsListType.LIST_OF_PENDING -> item.ticket
            else -> null
        }

        val isClosing = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> listOfClosingOpenPositionsNow.containsKey(positionId)
            AccountPositionsListType.LIST_OF_PENDING -> listOfClosingPendingPositionsNow.containsKey(positionId)
            else -> false
        }

        val actionName = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> labelHelper.getLabel("mobile.account.deals_close_button")
            AccountPositionsListType.LIST_OF_PENDING -> labelHelper.getLabel("mobile.account.deals_delete_button")
            else -> ""
        }

        return AccountPositionsItemUiModel(
                id = positionId.longOrZero(),

                instrument = positionsFlowHelper.getInstrument(item.symbol, host2),
                instrumentMarketState = positionsFlowHelper.getInstrumentMarketState(host2),

                currencySymbol = positionsFlowHelper.getCurrencySymbol(item.symbol),
                openTime = item.timeCreated.longOrZero(),

                isTakeProfit = (item.tp ?: 0.0) > 0.0,
                takeProfitTitle = labelHelper.getLabel("mobile.account.take_profit_label"),
                takeProfitVisibility = positionsFlowHelper.getTakeProfitVisibility(false),
                takeProfitValueVisibility = positionsFlowHelper.getTakeProfitValueVisibility(false),

                isStopLoss = (item.sl ?: 0.0) > 0.0,
                stopLossTitle = labelHelper.getLabel("mobile.account.stop_loss_label"),
                stopLossVisibility = positionsFlowHelper.getStopLossVisibility(false),
                stopLossValueVisibility = positionsFlowHelper.getStopLossValueVisibility(false),

                loadingTitle = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
                isClosing = isClosing,

                openPrice = positionsFlowHelper.getOpenPriceText(
                        digitsFlowHelper,
                        digitsAfterPeriod,
                        item.type,
                        item.volume,
                        item.price),

                profit = (item.profit.doubleOrZero() + item.swap.doubleOrZero()).run {
                    positionsFlowHelper.formatProfit(this, isPending = currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING, currentBalanceCurrency = currentAccount?.currency ?: "")
                },

                profitColor = positionsFlowHelper.getProfitColor(item.profit.doubleOrZero() + item.swap.doubleOrZero()),

                salePrice = currentPrice?.toPriceString(digitsAfterPeriod, digitsAfterPeriod, 1) ?: "",

                actionTitle = actionName,
                action = true,
        )
    }
}

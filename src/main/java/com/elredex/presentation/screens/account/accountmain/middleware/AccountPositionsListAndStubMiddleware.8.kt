package com.elredex.presentation.screens.account.accountmain.middleware

import extensions.fromConvertedId
import app.positions.format.InstrumentHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel
import java.util.concurrent.CopyOnWriteArrayList

class AccountPositionsListAndStubMiddleware(
    private val positionsFlowHelper: InstrumentHelper
) : Middleware<AccountAction>() {
    var isAllPagesPendingPositionVisible: Boolean = false
    var isAllPagesOpenPositionVisible: Boolean = false
    var isAllPagesClosedPositionLoaded: Boolean = false

    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null

    var allOpenPositions: List<SocketOrderPosition>? = null
    var allPendingPositions: List<SocketOrderPosition>? = null
    val allClosedPositions = CopyOnWriteArrayList<OrderClosedPositionModel>()

    var currentAccount: Account? = null
    var currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN
    var currentOpenTotalProfitValue = 0.0

    var isOpenPositionLoading: Boolean = false
    var isPendingPositionLoading: Boolean = false
    var isClosedPositionLoading: Boolean = false

    var isFirstPageClosedPositionLoaded: Boolean = false

    val currentOpenPositions = mutableListOf<DisplayableAccountPositions>()
    val listOfClosingOpenPositionsNow: HashMap<Long, Long> = hashMapOf()

    val currentPendingPositions = mutableListOf<DisplayableAccountPositions>()
    val listOfClosingPendingPositionsNow: HashMap<Long, Long> = hashMapOf()

    val mapOfTotalClosedPnlByDate: MutableMap<String, Double> = mutableMapOf()


    // handle click on a pending order: builds the data for the pending position dialog
    private suspend fun onPendingPositionClicked(clickedItemID: Long): AccountAction? {
        val clickedPositionId = clickedItemID.fromConvertedId()

        val position = allPendingPositions?.firstOrNull {
            it.ticket == clickedPositionId
        } ?: return null

        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }

        val digits = positionsFlowHelper.getDigits(position.symbol.orEmpty(), listOfInstrumentsForAccount)
        val lotDigits = positionsFlowHelper.getLotDigits(position.symbol.orEmpty(), listOfInstrumentsForAccount)
        val currentStub =
            getAccountDealItemUiModelFromOpenOrPendingPosition(position, currentTypeOfPositionsList, digits, lotDigits)

        val dataModel = PendingPositionDialogDataModel(
            accountDealModel = currentStub,
            ticket = position.ticket,
            type = position.type,
            symbol = position.symbol.orEmpty(),
            openTime = positionsFlowHelper.formatTime(position.timeCreated),
            stopLimitPrice = position.stopLimitPriceOfPendingPositions?.takeIf { it > 0.0 },
            isBuyType = positionsFlowHelper.isBuyType(position.type),
            price = position.price?.takeIf { it > 0.0 },
            tp = position.tp?.takeIf { it > 0.0 },
            sl = position.sl?.takeIf { it > 0.0 }
        )

        return AccountAction.ShowPendingPositionDialog(dataModel)
    }


    private fun removeOrderFromClosing(clickedPendingItemID: Long, clickedOpenItemID: Long): Long {
        return if (listOfClosingOpenPositionsNow[clickedOpenItemID] != null) {
            (System.currentTimeMillis() - listOfClosingOpenPositionsNow[clickedOpenItemID]!!).also {
                listOfClosingOpenPositionsNow.remove(clickedOpenItemID)
            }
        } else if (listOfClosingPendingPositionsNow[clickedPendingItemID] != null) {
            (System.currentTimeMillis() - listOfClosingPendingPositionsNow[clickedPendingItemID]!!).also {
                listOfClosingPendingPositionsNow.remove(clickedPendingItemID)
            }
        } else 0L
    }

    private fun setClosedPositionsList(list: List<OrderClosedPositionModel>) {
        isFirstPageClosedPositionLoaded = list.isNotEmpty()
        allClosedPositions.clear()
        allClosedPositions.addAll(list)
    }

    private fun setPnlData(map: Map<String, Double>) {
        mapOfTotalClosedPnlByDate.clear()
        mapOfTotalClosedPnlByDate.putAll(map)
    }


    private suspend fun updateAccountPositionsListBlock(
        type: AccountPositionsListType,
        shouldReload: Boolean = false,
        showStub: Boolean = true,
        showPendingStub: Boolean = false
    ): AccountAction {
        val list = getListOfCurrentPositions(type, shouldReload)
        val stub = getCorrectPositionsStub(type, showStub, showPendingStub)
        val totalProfitLabel = getTotalProfitLabel(type)
        val totalProfitAmount = getTotalProfitLabelOfValue(type, getTotalProfitValueOfList(type))
        val totalProfitDigits = positionsFlowHelper.getProfitDigits(getTotalProfitValueOfList(type))
        val needShowTotalProfit = needShowTotalProfit(type)
        val showClosedTotalProfit = type == AccountPositionsListType.LIST_OF_CLOSED && needShowTotalProfit(type)

        return AccountAction.UpdateAccountPositionsListAndStubBlock(
            type = type,
            list = list,
            stub = stub,
            totalProfitLabel = totalProfitLabel,
            totalProfitAmount = totalProfitAmount,
            totalProfitDigits = totalProfitDigits,
            needShowTotalProfit = needShowTotalProfit,
            showClosedTotalProfit = showClosedTotalProfit,
            allPagesOpenPositionVisible = isAllPagesOpenPositionVisible,
            allPagesPendingPositionVisible = isAllPagesPendingPositionVisible,
            allPagesClosedPositionLoaded = isAllPagesClosedPositionLoaded
        )
    }
}

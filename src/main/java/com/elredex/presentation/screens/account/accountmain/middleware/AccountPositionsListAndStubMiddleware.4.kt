package com.elredex.presentation.screens.account.accountmain.middleware

import extensions.valueOrZero

import android.content.Context

import app.errors.ApiException
import app.extensions.NetworkUtils
import app.positions.format.InstrumentHelper
import usecases.GetMoreClosedOrdersUseCase

import reporting.ErrorReporter

import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions

import dates.parseDate

import formatting.DateFormatter

import java.util.concurrent.CopyOnWriteArrayList

import timber.log.Timber

class AccountPositionsListAndStubMiddleware(
    private val context: Context,
    private val getMoreClosedOrdersUseCase: GetMoreClosedOrdersUseCase,
    private val positionsFlowHelper: InstrumentHelper
) : Middleware<AccountAction>() {

    private val currentOpenPositions = mutableListOf<DisplayableAccountPositions>()
    private val currentPendingPositions = mutableListOf<DisplayableAccountPositions>()
    private val allClosedPositions = CopyOnWriteArrayList<OrderClosedPositionModel>()
    private var allOpenPositions: List<SocketOrderPosition>? = null
    private var allPendingPositions: List<SocketOrderPosition>? = null
    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    val mapOfTotalClosedPnlByDate: MutableMap<String, Double> = HashMap()
    private var isAllPagesOpenPositionVisible: Boolean = false
    private var isAllPagesPendingPositionVisible: Boolean = false
    private var isAllPagesClosedPositionLoaded: Boolean = false
    private var isOpenPositionLoading: Boolean = false
    private var isPendingPositionLoading: Boolean = false
    private var isClosedPositionLoading: Boolean = false

    private suspend fun getListOfCurrentPositions(
        currentType: AccountPositionsListType,
        isUpsert: Boolean = false
    ): List<DisplayableAccountPositions> {
        val currentList = mutableListOf<DisplayableAccountPositions>()
        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        when (currentType) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                currentList.clear()
                if (allOpenPositions.isNullOrEmpty()) {
                    isAllPagesOpenPositionVisible = false
                }
                allOpenPositions?.forEachIndexed { index, socketOrderPosition ->
                    val openPosition = getOpenOrPendingCurrentPositionModel(
                        currentType,
                        socketOrderPosition,
                        index,
                        listOfInstrumentsForAccount,
                        isUpsert
                    )
                    if (openPosition != null) {
                        currentList.add(openPosition)
                    }
                }
                if (isUpsert && currentOpenPositions.isNotEmpty()) {
                    currentOpenPositions.clear()
                }
                currentOpenPositions.addAll(currentList)
                isOpenPositionLoading = false
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                currentList.clear()
                if (allPendingPositions.isNullOrEmpty()) {
                    isAllPagesPendingPositionVisible = false
                }
                allPendingPositions?.forEachIndexed { index, socketOrderPosition ->
                    val pendingPosition = getOpenOrPendingCurrentPositionModel(
                        currentType,
                        socketOrderPosition,
                        index,
                        listOfInstrumentsForAccount,
                        isUpsert
                    )
                    if (pendingPosition != null) {
                        currentList.add(pendingPosition)
                    }
                }
                if (isUpsert && currentPendingPositions.isNotEmpty()) {
                    currentPendingPositions.clear()
                }
                currentPendingPositions.addAll(currentList)
                isPendingPositionLoading = false
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                currentList.clear()
                var selectedDate = ""
                allClosedPositions.forEach { closedPos ->
                    val instrumentIndex = positionsFlowHelper.getInstrumentIndex(closedPos.symbol,listOfInstrumentsForAccount)
                    val instrumentDigits = positionsFlowHelper.getInstrumentDigits(closedPos.symbol,listOfInstrumentsForAccount)
                        // A date header with the day's total PnL goes before the first position of each day
                        if (!closedPos.time.isNullOrEmpty() && !closedPos.correspondingOpenDealModel?.time.isNullOrEmpty()) {
                            val dateFromJson =
                                parseDate(closedPos.time)
                            val keyOfDate = dateFromJson?.let {
                                DateFormatter.formatter.format(it)
                            }
                            if (selectedDate != keyOfDate && keyOfDate != null) {
                                selectedDate = keyOfDate
                                val pnlOfDay = mapOfTotalClosedPnlByDate[keyOfDate].valueOrZero()
                                currentList.add(
                                    AccountPositionsDateItemUiModel(
                                        formattedDate = getDateDividerName(dateFromJson),
                                        totalPnl = getTotalProfitLabelOfValue(currentType, pnlOfDay),
                                        backgroundColor = positionsFlowHelper.getPnlColor(pnlOfDay)
                                    )
                                )
                            }
                        }
                    val closedPosition = getAccountDealItemUiModelFromClosedPosition(
                        closedPos,
                        instrumentIndex,
                        instrumentDigits
                    )
                    currentList.add(closedPosition)
                }
                isClosedPositionLoading = false
            }
        }

        return when (currentType) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                currentOpenPositions
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                currentPendingPositions
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                currentList
            }
        }
    }

    private suspend fun getMoreClosedPositions() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        try {
            val result = getMoreClosedOrdersUseCase.repository.getMoreClosedOrders()
            if (result is Result.Success) {
                setPnlData(result.value.mapOfTotalClosedPnlByDate)
                isAllPagesClosedPositionLoaded = result.value.isAllClosedPositions
                setClosedPositionsList(result.value.currentClosedPositions)
            } else if (result is Result.Failure && result.exception is ApiException) {
                isAllPagesClosedPositionLoaded = true
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            Timber.e(e.cause)
        }
    }

}

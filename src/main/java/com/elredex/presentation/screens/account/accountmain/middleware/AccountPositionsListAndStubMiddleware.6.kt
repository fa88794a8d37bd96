package com.elredex.presentation.screens.account.accountmain.middleware

import a6.DimensionUtils
import ch.ErrorReporter
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import jf.DateTimeHelper
import le.GetWebViewHostUseCase
import lf.LabelHelper
import app.positions.format.PositionsFlowHelper
import sf.ChatSessionHelper
import timber.log.Timber

class AccountPositionsListAndStubMiddleware(
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val positionsFlowHelper: PositionsFlowHelper,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<AccountAction>() {
    private var allOpenPositions: List<SocketOrderPosition>? = null
    private var allPendingPositions: List<SocketOrderPosition>? = null
    private var currentAccount: Account? = null
    private var currentOpenTotalProfitValue: Double = 0.0
    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    private var currentTypeOfPositionsList: AccountPositionsListType? = null

    private suspend fun getTotalProfitLabel(type: AccountPositionsListType): String {
        return when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                labelHelper.get("mobile.account.open_total_profit_label")
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                ""
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                labelHelper.get("mobile.account.closed_total_profit_label")
            }
        }
    }

    private fun getTotalProfitLabelOfValue(type: AccountPositionsListType, totalProfitValue: Double): String {
        if (type == AccountPositionsListType.LIST_OF_PENDING) {
            return ""
        }
        return if (totalProfitValue > 0.0) "+${DimensionUtils.formatNumber(totalProfitValue, null, null, 7)} ${currentAccount?.currency ?: ""}"
        else "${DimensionUtils.formatNumber(totalProfitValue, null, null, 7)} ${currentAccount?.currency ?: ""}"
    }

    private fun getTotalProfitValueOfList(type: AccountPositionsListType): Double {
        return when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                currentOpenTotalProfitValue
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                0.0
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                0.0
            }
        }
    }

    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.execute()) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        } catch (e: Throwable) {
            Timber.Forest.c(e)
            ErrorReporter.report(e)
            ""
        }
    }

    private fun isNonMarketTimeNow(symbol: String): Boolean =
            positionsFlowHelper.isClosedNow(dateTimeHelper.getCurrentTimeInUTC(), listOfInstrumentsForAccount?.firstOrNull { it.symbol == symbol }?.sessions)

    private fun needShowTotalProfit(type: AccountPositionsListType): Boolean = !(currentAccount?.isWallet ?: false) && (ChatSessionHelper.isSessionExist() && currentAccount?.platform != "mt4") && when (type) {
        AccountPositionsListType.LIST_OF_OPEN -> (allOpenPositions?.size ?: 0) > 0
        AccountPositionsListType.LIST_OF_PENDING -> false
        AccountPositionsListType.LIST_OF_CLOSED -> false
    }

    private suspend fun onCloseOpenPositionClicked(id: Long): AccountAction? {
        val pos = allOpenPositions?.firstOrNull { it.positionId == id } ?: return null
        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        val decimalPlacesForPrice = positionsFlowHelper.getDecimalPlacesForPrice(pos.symbol ?: "", listOfInstrumentsForAccount)
        val decimalPlacesForVolume = positionsFlowHelper.getDecimalPlacesForVolume(pos.symbol ?: "", listOfInstrumentsForAccount)

        return if (isNonMarketTimeNow(pos.symbol ?: ""))
            AccountAction.ShowDialogNonMarketTime
        else
            AccountAction.ShowCloseOpenPositionDialog(
                    CloseOpenPositionDialogDataModel(
                            pos.positionId!!,
                            pos.symbol ?: "",
                            pos.volume?.let { DimensionUtils.formatNumber(it, decimalPlacesForVolume, decimalPlacesForVolume, 1) } ?: "",
                            pos.currentPriceOfOpenPositions?.let { DimensionUtils.formatNumber(it, decimalPlacesForPrice, decimalPlacesForPrice, 1) } ?: "",
                            positionsFlowHelper.getProfitText(
                                    DimensionUtils.orZero(pos.profit) + DimensionUtils.orZero(pos.swap),
                                    currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING,
                                    currentAccount?.currency ?: ""
                            ),
                            positionsFlowHelper.getProfitColor(DimensionUtils.orZero(pos.profit) + DimensionUtils.orZero(pos.swap)),
                            positionsFlowHelper.getOrderType(pos.type)
                    )
            )
    }

    private suspend fun onClosePendingPositionClicked(id: Long): AccountAction? {
        val pos = allPendingPositions?.firstOrNull { it.ticket == id } ?: return null
        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        val decimalPlacesForPrice = positionsFlowHelper.getDecimalPlacesForPrice(pos.symbol ?: "", listOfInstrumentsForAccount)
        val decimalPlacesForVolume = positionsFlowHelper.getDecimalPlacesForVolume(pos.symbol ?: "", listOfInstrumentsForAccount)

        return if (isNonMarketTimeNow(pos.symbol ?: ""))
            AccountAction.ShowDialogNonMarketTime
        else
            AccountAction.ShowClosePendingPositionDialog(
                    ClosePendingPositionDialogDataModel(
                            pos.ticket!!,
                            pos.symbol ?: "",
                            pos.volume?.let { DimensionUtils.formatNumber(it, decimalPlacesForVolume, decimalPlacesForVolume, 1) } ?: "",
                            pos.price?.let { DimensionUtils.formatNumber(it, decimalPlacesForPrice, decimalPlacesForPrice, 1) } ?: "",
                            pos.currentPriceOfPendingPositions?.let { DimensionUtils.formatNumber(it, decimalPlacesForPrice, decimalPlacesForPrice, 1) } ?: "",
                            positionsFlowHelper.getOrderType(pos.type)
                    )
            )
    }
}

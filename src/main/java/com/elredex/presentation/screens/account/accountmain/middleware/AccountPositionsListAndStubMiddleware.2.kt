package com.elredex.presentation.screens.account.accountmain.middleware

import android.content.Context
import app.errors.ApiException
import extensions.applyOrZero
import extensions.formatDouble
import extensions.valueOrZero
import app.extensions.NetworkUtils
import app.holder.RepositoryHolder
import app.positions.format.InstrumentHelper
import translation.LabelHelper
import reporting.ErrorReporter
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import timber.log.Timber

class AccountPositionsListAndStubMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getClosedOrdersUseCase: RepositoryHolder,
    private val positionsFlowHelper: InstrumentHelper
) : Middleware<AccountAction>() {

    private var isAllPagesClosedPositionLoaded: Boolean = false

    private var currentAccount: Account? = null

    private var currentTypeOfPositionsList: AccountPositionsListType? = null

    private suspend fun getAccountDealItemUiModelFromOpenOrPendingPosition(
        position: SocketOrderPosition,
        type: AccountPositionsListType,
        accountDigits: Int?,
        assetDigits: Int?
    ): AccountPositionsItemUiModel {

        val currentPrice: Double? = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> position.currentPriceOfOpenPositions
            AccountPositionsListType.LIST_OF_PENDING -> position.currentPriceOfPendingPositions
            else -> null
        }

        val currentHost = getWebViewHost()

        return AccountPositionsItemUiModel(
            id = when (type) {
                AccountPositionsListType.LIST_OF_OPEN -> position.positionId
                AccountPositionsListType.LIST_OF_PENDING -> position.ticket
                else -> null
            }.applyOrZero(),
            symbol = positionsFlowHelper.formatSymbol(
                position.symbol, currentHost
            ),
            environment = positionsFlowHelper.getHostLabel(currentHost),
            translationSymbol = positionsFlowHelper.getSymbolLabel(position.symbol),

            timeCreated = position.timeCreated.applyOrZero(),

            takeProfit = (position.tp ?: 0.0) > 0.0,
            takeProfitTitle = labelHelper.getLabel(
                "mobile.account.take_profit_label"
            ),
            takeProfitColor = positionsFlowHelper.getTakeProfitColor(isNewODattached = false),

            stopLossColor = positionsFlowHelper.getStopLossColor(isNewODattached = false),

            stopLoss = (position.sl ?: 0.0) > 0.0,
            stopLossTitle = labelHelper.getLabel(
                "mobile.account.stop_loss_label"
            ),
            closingInProgressColor = positionsFlowHelper.getClosingColor(isNewODattached = false),

            closingInProgressIconColor = positionsFlowHelper.getClosingIconColor(
                isNewODattached = false
            ),
            closingInProgressTitle = labelHelper.getLabel(
                "mobile.account.closing_in_progress_label"
            ),
            spinner = false,
            priceText = positionsFlowHelper.buildPriceText(
                assetDigits,
                accountDigits,
                position.type,
                position.volume,
                position.price
            ),
            pnlText = positionsFlowHelper.formatPnl(
                (position.profit.valueOrZero() + position.swap.valueOrZero()),
                currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING,
                currentAccount?.currency.orEmpty()
            ),
            pnlColor = positionsFlowHelper.getPnlColor(
                (position.profit.valueOrZero() + position.swap.valueOrZero())
            ),
            currentPrice = currentPrice?.let { formatDouble(it, accountDigits, accountDigits, 1) }
                .orEmpty(),
            closedTimeText = "",
            isClosedPosition = false,
        )
    }

    private fun getClosedTypeOfClosePositions(closedBy: String): PositionsTypeOfClosedBy {
        if (closedBy.isBlank()) return PositionsTypeOfClosedBy.OTHER
        // The closing type code is taken from characters 1 and 2
        val typeOfClosedPosition: String = try {
            closedBy.substring(1, 3)
        } catch (e: Throwable) {
            Timber.c(e)
            ErrorReporter.report(e)
            ""
        }
        return PositionsTypeOfClosedBy.values().firstOrNull { typeOf ->
            typeOf.type == typeOfClosedPosition
        } ?: PositionsTypeOfClosedBy.OTHER
    }

    private suspend fun getClosedPositions() {
        if (!NetworkUtils.isConnected(context)) return

        try {
            val closedPositions = getClosedOrdersUseCase.repository.getClosedOrders()

            when (closedPositions) {
                is Result.Success -> {
                    setPnlData(closedPositions.value.mapOfTotalClosedPnlByDate)
                    isAllPagesClosedPositionLoaded = closedPositions.value.isAllClosedPositions

                    val currentClosedPositionsList =
                        closedPositions.value.currentClosedPositions
                    setClosedPositionsList(currentClosedPositionsList)
                }
                is Result.Failure -> {
                    if (closedPositions.exception is ApiException)
                        isAllPagesClosedPositionLoaded = true
                }
            }
        } catch (throwable: Throwable) {
            Timber.c(throwable)
            ErrorReporter.report(throwable)
            Timber.c(throwable.cause)
            isAllPagesClosedPositionLoaded = true
        }
    }

}

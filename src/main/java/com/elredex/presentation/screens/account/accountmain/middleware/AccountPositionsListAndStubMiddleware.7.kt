package com.elredex.presentation.screens.account.accountmain.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import dates.parseDate
import formats.TimeFormats
import app.positions.format.InstrumentHelper
import java.util.concurrent.CopyOnWriteArrayList
import session.ChatSessionHelper
import utils.toDoubleOrZero
import utils.toPrimitiveLong

class AccountPositionsListAndStubMiddleware(
    private val positionsFlowHelper: InstrumentHelper,
) : Middleware<AccountAction>() {
    private lateinit var currentTypeOfPositionsList: AccountPositionsListType

    private val allClosedPositions = CopyOnWriteArrayList<OrderClosedPositionModel>()
    private var allOpenPositions: List<SocketOrderPosition>? = emptyList()

    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = emptyList()

    private var currentAccount: Account? = null

    private suspend fun onClosedPositionClicked(positionId: Int?): AccountAction? {
        val closePos = allClosedPositions.find { it.dealId == positionId } ?: return null

        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        val digits =
            positionsFlowHelper.digitsFor(closePos.symbol, listOfInstrumentsForAccount)
        val pipDigits =
            positionsFlowHelper.pipDigitsFor(closePos.symbol, listOfInstrumentsForAccount)

        val accountDealModel =
            getAccountDealItemUiModelFromClosedPosition(closePos, digits, pipDigits)

        val correspondingDeal = closePos.correspondingOpenDealModel
        val openTime =
            correspondingDeal?.time.parseDate()?.let { TimeFormats.timeFormat.format(it) } ?: ""

        val closeTime =
            closePos.time.parseDate()?.let { TimeFormats.timeFormat.format(it) } ?: ""


        val commissionValue =
            closePos.commission.toDoubleOrZero() +
                    correspondingDeal?.commission.toDoubleOrZero()
        val commission = positionsFlowHelper.formatCommission(
            commissionValue, currentAccount?.currency ?: ""
        )

        val swap = positionsFlowHelper.formatSwap(closePos.swap, currentAccount?.currency ?: "")

        val closedTypeByRaw = getClosedTypeOfClosePositions(closePos.comment)

        val dialogData = ClosedPositionDialogDataModel(
            accountDealModel,
            openTime,
            closeTime,
            commission,
            swap,
            closedTypeByRaw,
            closePos.priceTP,
            closePos.priceSL
        )

        return AccountAction.ShowClosedPositionDialog(dialogData)
    }

    private suspend fun onOpenPositionClicked(positionId: Long): AccountAction? {
        val openPos = allOpenPositions?.find { it.positionId == positionId.toPrimitiveLong() }
            ?: return null

        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }

        val digits = positionsFlowHelper.digitsFor(
            openPos.symbol ?: "",
            listOfInstrumentsForAccount
        )
        val pipDigits = positionsFlowHelper.pipDigitsFor(
            openPos.symbol ?: "",
            listOfInstrumentsForAccount
        )

        val dataDetail = getAccountDealItemUiModelFromOpenOrPendingPosition(
            openPos,
            currentTypeOfPositionsList,
            digits,
            pipDigits
        )

        val openTime = positionsFlowHelper.formatTimeCreated(openPos.timeCreated)

        val swap = positionsFlowHelper.formatSwap(openPos.swap, currentAccount?.currency ?: "")

        // TP и SL показываются только если больше нуля
        val dialogData = OpenPositionDialogDataModel(
            dataDetail,
            openPos.ticket,
            openPos.symbol,
            openPos.currentPriceOfOpenPositions,
            openTime,
            swap,
            openPos.tp?.takeIf { it > 0 },
            openPos.sl?.takeIf { it > 0 }
        )

        return AccountAction.ShowOpenPositionDialog(dialogData)
    }

    private suspend fun onGetAccountSuccess(isGetAccount: Boolean = true): AccountAction? {
        val isUnknownWallet = currentAccount?.isWallet() == true

        if (!isUnknownWallet) {
            if (ChatSessionHelper.isRequiredUpdatePositionsAfterTradeAction() && currentAccount?.platform != "mt4") {
                return when {
                    !isGetAccount -> {
                        updateAccountPositionsListBlock(
                            currentTypeOfPositionsList,
                            forceReload = isGetAccount
                        )
                    }
                    currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_CLOSED -> {
                        getClosedPositions()
                        updateAccountPositionsListBlock(currentTypeOfPositionsList)
                    }
                    else -> null
                }
            }
        }

        return updateAccountPositionsListBlock(currentTypeOfPositionsList)
    }
}

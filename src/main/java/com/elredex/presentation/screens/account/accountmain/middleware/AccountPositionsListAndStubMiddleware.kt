package com.elredex.presentation.screens.account.accountmain.middleware

import a6.formatPrice
import a6.orZero
import android.content.Context
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import app.preferences.LocalePreferences
import he.GetInstrumentsForSelectedAccountUseCase
import analytics.AnalyticsUseCase
import java.util.concurrent.CopyOnWriteArrayList
import jf.DateTimeHelper
import le.GetMt5TradeUrlUseCase
import le.GetWebViewHostUseCase
import lf.LabelHelper
import app.positions.format.InstrumentHelper
import app.holder.RepositoryContainer
import app.holder.RepositoryHolder
import app.data.analytics.DefaultPreference

// Keeps the account's open, pending and closed position lists and builds their item UI models.
class AccountPositionsListAndStubMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val localeHelper: LocalePreferences,
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val getClosedOrdersUseCase: RepositoryHolder,
    private val getMoreClosedOrdersUseCase: RepositoryContainer,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val positionsFlowHelper: InstrumentHelper,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val dateTimeHelper: DateTimeHelper,
) : Middleware<AccountAction>() {

    private var isOpenPositionLoading = false
    private var isPendingPositionLoading = false
    private var isClosedPositionLoading = false

    private var isAllPagesClosedPositionLoaded = false

    private var currentTypeOfPositionsList: AccountPositionsListType =
        AccountPositionsListType.LIST_OF_OPEN

    private val currentOpenPositions = arrayListOf<DisplayableAccountPositions>()

    private var allOpenPositions: MutableList<SocketOrderPosition>? = null
    private var isAllPagesOpenPositionVisible = false

    private val listOfClosingOpenPositionsNow = hashMapOf<Long?, Long?>()

    private val currentPendingPositions = arrayListOf<DisplayableAccountPositions>()

    private var allPendingPositions: MutableList<SocketOrderPosition>? = null
    private var isAllPagesPendingPositionVisible = false

    private val listOfClosingPendingPositionsNow = hashMapOf<Long?, Long?>()

    private val allClosedPositions: CopyOnWriteArrayList<OrderClosedPositionModel> = CopyOnWriteArrayList()

    private val mapOfTotalClosedPnlByDate = mutableMapOf<String, Double>()

    private var isFirstPageClosedPositionLoaded = false

    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    private var currentAccount: Account? = null

    private var currentOpenTotalProfitValue = 0.0

    private fun clearAllDataOfPositions() {
        currentAccount = null
        listOfInstrumentsForAccount = null
        clearOpenPositionsTabData()
        clearPendingPositionsTabData()
        clearClosedPositionsTabData()
    }

    private fun clearClosedPositionsTabData() {
        allClosedPositions.clear()
        isFirstPageClosedPositionLoaded = false
        isAllPagesClosedPositionLoaded = false
    }

    private fun clearOpenPositionsTabData(
        resetPreviewAndAll: Boolean = true,
    ) {
        if (resetPreviewAndAll) {
            allOpenPositions = null
            listOfClosingOpenPositionsNow.clear()
        }
        currentOpenPositions.clear()
        isAllPagesOpenPositionVisible = false
    }

    private fun clearPendingPositionsTabData(
        resetPreviewAndAll: Boolean = true,
    ) {
        if (resetPreviewAndAll) {
            allPendingPositions = null
            listOfClosingPendingPositionsNow.clear()
        }
        currentPendingPositions.clear()
        isAllPagesPendingPositionVisible = false
    }

    private suspend fun getAccountDealItemUiModelFromClosedPosition(
        closedPositionModel: OrderClosedPositionModel,
        digits: Int?,
        volumeDigits: Int?,
    ): AccountPositionsItemUiModel {
        val typeOfClosedBy =
            getClosedTypeOfClosePositions(closedPositionModel.comment)
        val webViewHost = getWebViewHost()

        return AccountPositionsItemUiModel(
            positionId = closedPositionModel.positionId?.toLong().orZero(),
            dealId = closedPositionModel.dealId,
            symbol = positionsFlowHelper.getSymbolName(closedPositionModel.symbol, webViewHost),
            priceFormat = positionsFlowHelper.getPriceFormat(webViewHost),
            digits = positionsFlowHelper.getSymbolDigits(closedPositionModel.symbol),
            isTakeProfitVisible = closedPositionModel.priceTP.orZero() > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitColor = positionsFlowHelper.getTakeProfitColor(
                typeOfClosedBy == PositionsTypeOfClosedBy.TAKE_PROFIT
            ),
            takeProfitIcon = positionsFlowHelper.getTakeProfitIcon(
                typeOfClosedBy == PositionsTypeOfClosedBy.TAKE_PROFIT
            ),
            isStopLossVisible = closedPositionModel.priceSL.orZero() > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossColor = positionsFlowHelper.getStopLossColor(
                typeOfClosedBy == PositionsTypeOfClosedBy.STOP_LOSS
            ),
            stopLossIcon = positionsFlowHelper.getStopLossIcon(
                typeOfClosedBy == PositionsTypeOfClosedBy.STOP_LOSS
            ),
            closingText = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
            isClosing = false,
            volumeText = positionsFlowHelper.buildDealVolumeText(
                volumeDigitsOfCurrentAccount = volumeDigits,
                digitsOfCurrentInstrument = digits,
                dealType = closedPositionModel.type,
                volume = closedPositionModel.volume,
                openEnterPrice = closedPositionModel.correspondingOpenDealModel?.price
            ),
            totalProfit = positionsFlowHelper.formatProfitText(
                profit = closedPositionModel.profit.orZero() + closedPositionModel.swap.orZero(),
                isPending = currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING,
                currency = currentAccount?.currency.orEmpty(),
            ),
            totalProfitColor = positionsFlowHelper.getProfitColor(
                profitSum = closedPositionModel.profit.orZero() + closedPositionModel.swap.orZero()
            ),
            entryPriceLabel = closedPositionModel.price?.formatPrice(digits, digits, 1).orEmpty(),
            lastPriceLabel = "",
            isProfitVisible = false,
        )
    }

}

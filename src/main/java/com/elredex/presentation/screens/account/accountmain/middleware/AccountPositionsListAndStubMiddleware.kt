/*
 * Turns account actions into updates of the account screen's position lists. It keeps three tabs
 * (open, pending and closed), and each update carries the list, the empty-state stub and the
 * total-profit header in one emitted action. Open and pending data arrive as socket snapshots held
 * in memory and are shown 50 items at a time, while closed deals are fetched from a repository in
 * pages together with per-day PnL totals. effect routes each action, changes the shared fields and
 * usually ends in updateAccountPositionsListBlock, which reads the loading flag, builds the
 * visible list, picks the stub and formats the totals. Close and delete confirmations are
 * timestamped, so socket replies can mark items as closing and report elapsed times to analytics.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import formatting.formatPrice
import extensions.orZero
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
import instruments.GetInstrumentsForSelectedAccountUseCase
import analytics.AnalyticsUseCase
import java.util.concurrent.CopyOnWriteArrayList
import datetime.DateTimeHelper
import config.GetMt5TradeUrlUseCase
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import app.positions.format.InstrumentHelper
import app.holder.RepositoryContainer
import app.holder.RepositoryHolder
import app.data.analytics.DefaultPreference
import app.errors.ApiException
import extensions.applyOrZero
import formatting.formatDouble
import extensions.valueOrZero
import app.extensions.NetworkUtils
import reporting.ErrorReporter
import com.elredex.domain.model.base.Result
import timber.log.Timber
import android.text.format.DateUtils
import reporting.report
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsStubUiModel
import dates.DateFormats.DATE_FORMAT_DD_MMMM_YYYY
import java.util.Date
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsDateItemUiModel
import dates.parseDate
import dates.DateFormats as DateFormatter
import extensions.doubleOrZero
import extensions.intOrZero
import extensions.longOrZero
import formatting.toPriceString
import utils.DimensionUtils
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import app.timeformat.TimeFormats
import extensions.toDoubleOrZero
import utils.toPrimitiveLong
import extensions.fromConvertedId
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel
import chat.ChatSessionHelper
import com.elredex.domain.model.analytics.AnalyticsEvent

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

    /**
     * Per-tab loading flags. A flag is set to true when the user scrolls to the end of that tab.
     * It is reset to false at the end of the matching branch in getListOfCurrentPositions. While
     * it is true, socket updates for the open or pending tab skip the rebuild, and the stubs are
     * built with the loading state, which hides the mt5 stubs.
     */
    private var isOpenPositionLoading = false
    private var isPendingPositionLoading = false
    private var isClosedPositionLoading = false

    /**
     * Set from the repository's isAllClosedPositions flag. getClosedPositions forces it to true on
     * an ApiException failure or a thrown error. Once it is true, scrolling to the end of the
     * closed tab no longer requests pages until clearClosedPositionsTabData resets it.
     */
    private var isAllPagesClosedPositionLoaded = false

    /**
     * The tab shown now. It selects which list effect rebuilds and how item clicks and close
     * clicks are routed. It is reset to the open tab on every screen open.
     */
    private var currentTypeOfPositionsList: AccountPositionsListType =
        AccountPositionsListType.LIST_OF_OPEN

    /**
     * Items shown in the open tab. getListOfCurrentPositions grows it one page at a time and
     * replaces it as a whole on upsert rebuilds. Its size is the paging cursor used by
     * getOpenOrPendingCurrentPositionModel.
     */
    private val currentOpenPositions = arrayListOf<DisplayableAccountPositions>()

    /**
     * Latest full open-position snapshot from the socket, sorted on arrival. It is null until the
     * first update for the current account and again after a full reset.
     */
    private var allOpenPositions: List<SocketOrderPosition>? = null
    /**
     * Becomes true once the last item of allOpenPositions has been built into the list, which
     * stops further pages from being appended.
     */
    private var isAllPagesOpenPositionVisible = false

    /**
     * Maps a position id to the wall-clock time in milliseconds when its close was confirmed. An
     * entry marks the item as closing in the list, and the stored time gives the elapsed duration
     * sent with the success, rejection and failure events.
     */
    private val listOfClosingOpenPositionsNow = hashMapOf<Long?, Long?>()

    /**
     * Pending-tab counterpart of currentOpenPositions, paged the same way against
     * allPendingPositions.
     */
    private val currentPendingPositions = arrayListOf<DisplayableAccountPositions>()

    /**
     * Latest pending-order snapshot from the socket, sorted on arrival. Items are matched by
     * ticket rather than positionId.
     */
    private var allPendingPositions: List<SocketOrderPosition>? = null
    private var isAllPagesPendingPositionVisible = false

    /**
     * Maps an order ticket to the time its deletion was confirmed. It is used like
     * listOfClosingOpenPositionsNow, for the closing marker and for analytics durations.
     */
    private val listOfClosingPendingPositionsNow = hashMapOf<Long?, Long?>()

    /**
     * Closed deals of the pages fetched so far, replaced as a whole by setClosedPositionsList. As
     * a CopyOnWriteArrayList, its forEach in getListOfCurrentPositions iterates a snapshot, so a
     * clear during iteration does not change the running loop.
     */
    private val allClosedPositions: CopyOnWriteArrayList<OrderClosedPositionModel> = CopyOnWriteArrayList()

    /**
     * Maps a day key to the total closed PnL for that day. It is replaced on every successful
     * fetch and looked up with the DATE_FORMAT_BY_DAY key when date headers are inserted.
     */
    private val mapOfTotalClosedPnlByDate = mutableMapOf<String, Double>()

    /**
     * True after a fetch returned at least one closed deal. On scroll it decides between
     * getMoreClosedPositions and getClosedPositions.
     */
    private var isFirstPageClosedPositionLoaded = false

    /**
     * Instruments of the selected account, used for price digits, volume digits and market
     * sessions. It is loaded lazily whenever it is null or empty.
     */
    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    /**
     * Account from the last GetAccountSuccess. Its account number filters socket updates, and its
     * wallet flag, platform and currency drive the stubs, totals and formatting.
     */
    private var currentAccount: Account? = null

    /**
     * Open floating profit of the account, recomputed on each matching socket update. Only the
     * open tab shows it as its total.
     */
    private var currentOpenTotalProfitValue = 0.0

    /**
     * Taken from the last GetAccountSuccess. When false, an mt5 account gets the reload stub
     * instead of the per-tab empty stubs.
     */
    private var isTradeTokenActual = true

    // Answers each account action with tab switches, position clicks, socket order updates and analytics events.
    @Suppress("CyclomaticComplexMethod")
    override suspend fun effect(action: AccountAction): AccountAction? {
        // Each branch returns null, which emits nothing, or the action built by
        // updateAccountPositionsListBlock. A branch that changes data without calling it leaves
        // the screen as it was until a later action rebuilds it.
        return when (action) {
            is AccountAction.OnScreenOpened -> {
                // Every screen open starts on the open tab and prefetches instruments, so digits
                // are known before the first list build; nothing is emitted here.
                currentTypeOfPositionsList =
                    AccountPositionsListType.LIST_OF_OPEN
                getInstruments()
                null
            }

            is AccountAction.OnSwipeRefreshUsed -> {
                // On the open and pending tabs only the displayed lists are cleared. Socket
                // snapshots and closing timers stay because resetPreviewAndAll is false, and since
                // null is returned, the first page appears again on the next rebuild, for example
                // the next socket update.
                when (currentTypeOfPositionsList) {
                    AccountPositionsListType.LIST_OF_OPEN -> {
                        clearOpenPositionsTabData(resetPreviewAndAll = false)
                        clearPendingPositionsTabData(false)
                        null
                    }

                    AccountPositionsListType.LIST_OF_PENDING -> {
                        clearOpenPositionsTabData(resetPreviewAndAll = false)
                        clearPendingPositionsTabData(false)
                        null
                    }

                    AccountPositionsListType.LIST_OF_CLOSED -> {
                        // The closed tab is cleared and its first page refetched before the build,
                        // so the refreshed list starts again from page one.
                        clearClosedPositionsTabData()
                        getClosedPositions()
                        updateAccountPositionsListBlock(
                            type = currentTypeOfPositionsList
                        )
                    }
                }
            }

            is AccountAction.GetAccountSuccess -> {
                currentAccount = action.account
                isTradeTokenActual = action.isTradeTokenActual
                // The trade-token flag is passed as the isGetAccount argument of
                // onGetAccountSuccess, where it chooses between a plain rebuild and other
                // handling.
                onGetAccountSuccess(
                    action.isTradeTokenActual
                )
            }

            is AccountAction.ReloadAccountData -> {
                // shouldReload makes the build an upsert that rebuilds the items already shown
                // instead of appending a page.
                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    shouldReload = true
                )
            }

            is AccountAction.OnOpenTabClicked -> {
                // A click on the tab already selected emits nothing. Otherwise the other tabs'
                // displayed items are cleared, so coming back to them starts at page one.
                if (currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_OPEN) {
                    null
                } else {
                    currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN
                    clearPendingPositionsTabData(false)
                    clearClosedPositionsTabData()
                    updateAccountPositionsListBlock(
                        type = currentTypeOfPositionsList
                    )
                }
            }

            is AccountAction.OnPendingTabClicked -> {
                if (currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING) {
                    null
                } else {
                    currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_PENDING
                    // resetPreviewAndAll is false, so the open snapshot and its closing timers
                    // survive the tab switch.
                    clearOpenPositionsTabData(
                        resetPreviewAndAll = false
                    )
                    clearClosedPositionsTabData()
                    updateAccountPositionsListBlock(
                        type = currentTypeOfPositionsList
                    )
                }
            }

            is AccountAction.OnClosedTabClicked -> {
                if (currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_CLOSED) {
                    null
                } else {
                    currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_CLOSED
                    clearOpenPositionsTabData(
                        resetPreviewAndAll = false
                    )
                    clearPendingPositionsTabData(
                        false
                    )
                    // The first closed page is fetched before the list is built, so the build and
                    // the stub see the fresh data.
                    getClosedPositions()
                    updateAccountPositionsListBlock(
                        type = currentTypeOfPositionsList
                    )
                }
            }

            is AccountAction.OnAccountPositionClicked -> {
                // Clicks are routed by the current tab. Closed deals are matched by dealId, while
                // open and pending items use positionId.
                when (currentTypeOfPositionsList) {
                    AccountPositionsListType.LIST_OF_OPEN -> {
                        onOpenPositionClicked(action.positionId)
                    }

                    AccountPositionsListType.LIST_OF_PENDING -> {
                        onPendingPositionClicked(action.positionId)
                    }

                    AccountPositionsListType.LIST_OF_CLOSED -> {
                        onClosedPositionClicked(action.dealId)
                    }
                }
            }

            is AccountAction.OnAccountClosePositionClicked -> {
                // Closed deals have no close action, so the click on the closed tab emits nothing.
                when (currentTypeOfPositionsList) {
                    AccountPositionsListType.LIST_OF_OPEN -> {
                        onCloseOpenPositionClicked(action.positionId)
                    }

                    AccountPositionsListType.LIST_OF_PENDING -> {
                        onClosePendingPositionClicked(action.positionId)
                    }

                    AccountPositionsListType.LIST_OF_CLOSED -> {
                        null
                    }
                }
            }

            is AccountAction.OnConfirmCloseOpenPositionClicked -> {
                // Recording the confirmation time marks the position as closing in the next list
                // build. It also starts the timer for the analytics event sent when the socket
                // replies.
                listOfClosingOpenPositionsNow[action.positionId] = System.currentTimeMillis()
                null
            }

            is AccountAction.OnConfirmClosePendingPositionClicked -> {
                listOfClosingPendingPositionsNow[action.positionId] = System.currentTimeMillis()
                null
            }

            is AccountAction.OnPositionNonActualData -> {
                // These position-level warnings are passed straight through as the matching screen
                // events.
                AccountAction.ShowErrorNonActualData
            }

            is AccountAction.OnPositionNonMarketTime -> {
                AccountAction.ShowDialogNonMarketTime
            }

            is AccountAction.UpdateOrdersFromSocketObserver -> {
                // Updates for another account number are dropped, as are all updates while
                // currentAccount is null.
                if (currentAccount?.accountNumber == action.socketOrderModel.account) {
                    // Example: equity 1050, credit 20 and balance 1000 give 1050 − 20 − 1000 = 30
                    // as the open total profit.
                    currentOpenTotalProfitValue =
                        action.socketOrderModel.equity.toDoubleOrZero()
                            .minus(action.socketOrderModel.credit.toDoubleOrZero())
                            .minus(action.socketOrderModel.balance.toDoubleOrZero())
                    // Both snapshots are replaced, not merged, and sorted with the given
                    // comparators; paging indices always refer to this sorted order.
                    allOpenPositions = action.socketOrderModel.orders?.sortedWith(
                        AccountPositionsListAndStubMiddlewareClosure()
                    )
                    allPendingPositions = action.socketOrderModel.pendings?.sortedWith(
                        AccountPositionsListAndStubMiddlewareClosure2()
                    )
                    // While a page load is running for the tab, the rebuild is skipped and the
                    // stored snapshot is used by the next build. The closed tab ignores socket
                    // order updates.
                    when (currentTypeOfPositionsList) {
                        AccountPositionsListType.LIST_OF_OPEN -> {
                            if (!isOpenPositionLoading) {
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList,
                                    shouldReload = true
                                )
                            } else {
                                null
                            }
                        }

                        AccountPositionsListType.LIST_OF_PENDING -> {
                            if (!isPendingPositionLoading) {
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList,
                                    shouldReload = true
                                )
                            } else {
                                null
                            }
                        }

                        AccountPositionsListType.LIST_OF_CLOSED -> {
                            null
                        }
                    }
                } else {
                    null
                }
            }

            is AccountAction.ReceiveCloseOrderFromSocketObserver -> {
                // The success event is sent only when the close was confirmed through
                // OnConfirmCloseOpenPositionClicked. It carries the milliseconds elapsed since
                // that confirmation.
                val positionId = action.positionModel.position
                val closingTime = listOfClosingOpenPositionsNow[positionId]
                if (closingTime != null) {
                    sendAnalyticsEvent.track(
                        AnalyticsEvent.CloseOrderSuccess(System.currentTimeMillis() - closingTime)
                    )
                }

                // The snapshot is copied before the removal, so the list object held before is not
                // changed. An id not found in it leaves the snapshot as it is.
                val positions = allOpenPositions
                if (positions != null) {
                    val index = positions.indexOfFirst { position -> position.positionId == positionId }
                    if (index >= 0) {
                        allOpenPositions = positions.toMutableList().apply { removeAt(index) }
                    }
                }

                // Removing the entry drops the closing marker. The upsert rebuild below then
                // rebuilds the shown items without the closed position.
                listOfClosingOpenPositionsNow.remove(positionId)

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    shouldReload = true
                )
            }

            is AccountAction.ReceiveOrderCanceledFromSocketObserver -> {
                // Same flow as a closed open position, keyed by the order ticket against the
                // pending snapshot and the pending closing map.
                val orderId = action.orderModel.order
                val closingTime = listOfClosingPendingPositionsNow[orderId]
                if (closingTime != null) {
                    sendAnalyticsEvent.track(
                        AnalyticsEvent.DeleteOrderSuccess(System.currentTimeMillis() - closingTime)
                    )
                }

                val orders = allPendingPositions
                if (orders != null) {
                    val index = orders.indexOfFirst { order -> order.ticket == orderId }
                    if (index >= 0) {
                        allPendingPositions = orders.toMutableList().apply { removeAt(index) }
                    }
                }

                listOfClosingPendingPositionsNow.remove(orderId)

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    shouldReload = true
                )
            }

            is AccountAction.ReceiveOrderRejectedFromSocketObserver -> {
                // A rejection can belong to either tab. The open map is checked first with the
                // position id, then the pending map with the order id. The elapsed time is 0 when
                // neither holds an entry, and the event is sent in every case.
                val closingTime = removeOrderFromClosing(
                    clickedPendingItemID = action.orderModel.order.orZero(),
                    clickedOpenItemID = action.orderModel.position.orZero()
                )
                sendAnalyticsEvent.track(AnalyticsEvent.OrderRejected(closingTime))

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    shouldReload = true
                )
            }

            is AccountAction.ReceiveCloseOrderErrorFromSocketObserver -> {
                // The single id of the error is tried against both closing maps in the same order,
                // open first.
                val closingTime = removeOrderFromClosing(action.id, action.id)
                sendAnalyticsEvent.track(
                    AnalyticsEvent.CloseOrderFailure(closingTime, action.message ?: "")
                )

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    shouldReload = true
                )
            }

            is AccountAction.OnNewAccountSelected -> {
                // Switching account drops everything: snapshots, instruments, closing timers and
                // the account itself. Data of the previous account therefore cannot be built into
                // the new account's lists.
                clearAllDataOfPositions()
                null
            }

            is AccountAction.OnScrolledPositionsToEnd -> {
                // Wallet accounts, and any account while ChatSessionHelper reports unavailable,
                // never page.
                if (currentAccount?.isWallet == true) {
                    null
                } else if (!ChatSessionHelper.isAvailable()) {
                    null
                } else {
                    when (currentTypeOfPositionsList) {
                        AccountPositionsListType.LIST_OF_OPEN -> {
                            // The loading flag is set before the build, so
                            // updateAccountPositionsListBlock passes the loading state to the
                            // stub. The build appends the next 50 items and clears the flag again
                            // within the same call.
                            if (!isOpenPositionLoading && !isAllPagesOpenPositionVisible) {
                                isOpenPositionLoading = true
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList
                                )
                            } else {
                                null
                            }
                        }

                        AccountPositionsListType.LIST_OF_PENDING -> {
                            if (!isPendingPositionLoading && !isAllPagesPendingPositionVisible) {
                                isPendingPositionLoading = true
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList
                                )
                            } else {
                                null
                            }
                        }

                        AccountPositionsListType.LIST_OF_CLOSED -> {
                            // Paging needs at least one loaded deal and a page load not already
                            // running. getMoreClosedPositions continues after the first page, and
                            // getClosedPositions is used when no first page is marked as loaded.
                            if (!isClosedPositionLoading && !isAllPagesClosedPositionLoaded && allClosedPositions.isNotEmpty()) {
                                isClosedPositionLoading = true
                                if (isFirstPageClosedPositionLoaded) {
                                    getMoreClosedPositions()
                                } else {
                                    getClosedPositions()
                                }
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
            }

            is AccountAction.OpenChooseNewAccountType -> {
                clearAllDataOfPositions()
                null
            }

            is AccountAction.OnInstrumentsUpdated -> {
                // Rebuilds the current tab without upsert after new instruments arrive.
                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList
                )
            }

            else -> null
        }
    }

    /**
     * Full reset. Unlike tab switches, it uses the default resetPreviewAndAll = true, so socket
     * snapshots and closing timers are dropped together with the account and the instruments.
     */
    private fun clearAllDataOfPositions() {
        currentAccount = null
        listOfInstrumentsForAccount = null
        clearOpenPositionsTabData()
        clearPendingPositionsTabData()
        clearClosedPositionsTabData()
    }

    /**
     * Clears the paging flags too, so the next fetch starts from the first page. The per-day PnL
     * map is left as it is until the next successful fetch replaces it.
     */
    private fun clearClosedPositionsTabData() {
        allClosedPositions.clear()
        isFirstPageClosedPositionLoaded = false
        isAllPagesClosedPositionLoaded = false
    }

    /**
     * With resetPreviewAndAll false, only the displayed items and the all-pages flag are reset.
     * The snapshot can then be shown again from page one without waiting for a new socket update.
     */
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

    /**
     * Same as clearOpenPositionsTabData, for the pending snapshot, its closing map and its
     * displayed items.
     */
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

    /**
     * Builds one closed-deal row. The profit shown is profit plus swap, and the TP and SL labels
     * appear only for prices above 0. The label matching the close reason parsed from the comment
     * gets the highlighted color and icon. Rows never show as closing and have no swipe action.
     */
    private suspend fun getAccountDealItemUiModelFromClosedPosition(
        closedPositionModel: OrderClosedPositionModel,
        digits: Int?,
        volumeDigits: Int?,
    ): AccountPositionsItemUiModel {
        // Parsed once and compared for both TP and SL highlighting.
        val typeOfClosedBy =
            getClosedTypeOfClosePositions(closedPositionModel.comment)
        val webViewHost = getWebViewHost()

        return AccountPositionsItemUiModel(
            positionId = closedPositionModel.positionId?.toLong().orZero(),
            dealId = closedPositionModel.dealId,
            positionIconUrl = positionsFlowHelper.getSymbolName(closedPositionModel.symbol, webViewHost),
            positionIconDefaultUrl = positionsFlowHelper.formatHost(webViewHost),
            positionName = positionsFlowHelper.normalizeName(closedPositionModel.symbol),
            isTakeProfitVisible = closedPositionModel.priceTP.orZero() > 0.0,
            takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
            takeProfitLabelColorId = positionsFlowHelper.getTakeProfitColor(
                typeOfClosedBy == PositionsTypeOfClosedBy.TAKE_PROFIT
            ),
            takeProfitBackgroundColorId = positionsFlowHelper.getTakeProfitIcon(
                typeOfClosedBy == PositionsTypeOfClosedBy.TAKE_PROFIT
            ),
            isStopLossVisible = closedPositionModel.priceSL.orZero() > 0.0,
            stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
            stopLossLabelColorId = positionsFlowHelper.getStopLossColor(
                typeOfClosedBy == PositionsTypeOfClosedBy.STOP_LOSS
            ),
            stopLossBackgroundColorId = positionsFlowHelper.getStopLossIcon(
                typeOfClosedBy == PositionsTypeOfClosedBy.STOP_LOSS
            ),
            positionClosingNowLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
            isPositionClosingNow = false,
            positionVectorOfPositionLabel = positionsFlowHelper.buildDealVolumeText(
                volumeDigitsOfCurrentAccount = volumeDigits,
                digitsOfCurrentInstrument = digits,
                dealType = closedPositionModel.type,
                volume = closedPositionModel.volume,
                openEnterPrice = closedPositionModel.correspondingOpenDealModel?.price
            ),
            positionProfitValue = positionsFlowHelper.formatProfitText(
                profit = closedPositionModel.profit.orZero() + closedPositionModel.swap.orZero(),
                isPending = currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING,
                currency = currentAccount?.currency.orEmpty(),
            ),
            positionProfitColorId = positionsFlowHelper.getProfitColor(
                profit = closedPositionModel.profit.orZero() + closedPositionModel.swap.orZero()
            ),
            positionPriceValue = closedPositionModel.price?.toPriceString(digits, digits, 1).orEmpty(),
            positionCloseButtonLabel = "",
            isSwipeToActionEnabled = false,
        )
    }


    /**
     * Builds the header item for the open and pending detail dialogs. It differs from the list row
     * built by getOpenOrPendingCurrentPositionModel: it does no paging, never shows the closing
     * state, leaves positionCloseButtonLabel empty and has swipe disabled.
     */
    private suspend fun getAccountDealItemUiModelFromOpenOrPendingPosition(
        position: SocketOrderPosition,
        type: AccountPositionsListType,
        accountDigits: Int?,
        assetDigits: Int?
    ): AccountPositionsItemUiModel {

        // Open positions show their current market price and pending orders their pending current
        // price. Any other type gets no price, and the price text is empty.
        val currentPrice: Double? = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> position.currentPriceOfOpenPositions
            AccountPositionsListType.LIST_OF_PENDING -> position.currentPriceOfPendingPositions
            else -> null
        }

        val currentHost = getWebViewHost()

        return AccountPositionsItemUiModel(
            positionId = when (type) {
                AccountPositionsListType.LIST_OF_OPEN -> position.positionId
                AccountPositionsListType.LIST_OF_PENDING -> position.ticket
                else -> null
            }.applyOrZero(),
            positionIconUrl = positionsFlowHelper.getSymbolName(
                position.symbol, currentHost
            ),
            positionIconDefaultUrl = positionsFlowHelper.formatHost(currentHost),
            positionName = positionsFlowHelper.normalizeName(position.symbol),

            positionOpenTime = position.timeCreated.applyOrZero(),

            isTakeProfitVisible = (position.tp ?: 0.0) > 0.0,
            takeProfitLabel = labelHelper.getLabel(
                "mobile.account.take_profit_label"
            ),
            takeProfitLabelColorId = positionsFlowHelper.getTakeProfitColor(isNewODattached = false),

            stopLossLabelColorId = positionsFlowHelper.getStopLossColor(isNewODattached = false),

            isStopLossVisible = (position.sl ?: 0.0) > 0.0,
            stopLossLabel = labelHelper.getLabel(
                "mobile.account.stop_loss_label"
            ),
            takeProfitBackgroundColorId = positionsFlowHelper.getTakeProfitIcon(isNewODattached = false),

            stopLossBackgroundColorId = positionsFlowHelper.getStopLossIcon(
                isNewODattached = false
            ),
            positionClosingNowLabel = labelHelper.getLabel(
                "mobile.account.closing_in_progress_label"
            ),
            isPositionClosingNow = false,
            positionVectorOfPositionLabel = positionsFlowHelper.buildDealVolumeText(
                assetDigits,
                accountDigits,
                position.type,
                position.volume,
                position.price
            ),
            positionProfitValue = positionsFlowHelper.formatProfitText(
                (position.profit.valueOrZero() + position.swap.valueOrZero()),
                currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING,
                currentAccount?.currency.orEmpty()
            ),
            positionProfitColorId = positionsFlowHelper.getProfitColor(
                (position.profit.valueOrZero() + position.swap.valueOrZero())
            ),
            positionPriceValue = currentPrice?.let { formatDouble(it, accountDigits, accountDigits, 1) }
                .orEmpty(),
            positionCloseButtonLabel = "",
            isSwipeToActionEnabled = false,
        )
    }

    /**
     * Example: a comment "abcd" yields the code "bc". A blank comment gives OTHER directly. A
     * non-blank comment shorter than three characters makes substring throw, which is logged and
     * reported; the empty code is then matched like any other, with OTHER when no entry matches.
     */
    private fun getClosedTypeOfClosePositions(closedBy: String): PositionsTypeOfClosedBy {
        if (closedBy.isBlank()) return PositionsTypeOfClosedBy.OTHER
        // The closing type code is taken from characters 1 and 2
        val typeOfClosedPosition: String = try {
            closedBy.substring(1, 3)
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            ""
        }
        return PositionsTypeOfClosedBy.values().firstOrNull { typeOf ->
            typeOf.type == typeOfClosedPosition
        } ?: PositionsTypeOfClosedBy.OTHER
    }

    /**
     * Without a connection nothing changes, so the list keeps its previous deals. On success the
     * PnL map, the all-loaded flag and the deal list are replaced from the first page. An
     * ApiException failure or any thrown error marks all pages as loaded, which stops paging until
     * the closed tab is cleared.
     */
    private suspend fun getClosedPositions() {
        if (!NetworkUtils.isConnected(context)) return

        try {
            val closedPositions = getClosedOrdersUseCase.repository.getFirstClosedPositions()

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
            Timber.e(throwable)
            ErrorReporter.report(throwable)
            Timber.e(throwable.cause)
            isAllPagesClosedPositionLoaded = true
        }
    }

    /**
     * Checks run in this order. No account, a wallet account, an unauthorized session or a
     * platform other than mt4 and mt5 give a default stub. mt4 shows its stub with needShow true,
     * even while loading. mt5 without a valid token shows a reload stub; with one, the stub for
     * the given tab appears only when that tab's data is null or empty. Every mt5 stub is hidden
     * while loading.
     */
    private suspend fun getCorrectPositionsStub(
        type: AccountPositionsListType?,
        hasTradeToken: Boolean,
        isLoading: Boolean
    ): AccountPositionsStubUiModel {
        val account = currentAccount ?: return AccountPositionsStubUiModel()
        return when {
            account.isWallet -> {
                AccountPositionsStubUiModel()
            }
            else -> {
                if(ChatSessionHelper.isAuthorized()){
                    if(account.platform == "mt4") {
                        AccountPositionsStubUiModel(
                            stubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt4.title"),
                            stubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt4.description"),
                            stubButton = labelHelper.getLabel("mobile.account.deals_stub.mt4.button"),
                            stubButtonType = AccountDealsStubButtonType.OPEN_NEW_REAL_ACCOUNT,
                            needShow = true
                        )
                    } else if(account.platform == "mt5") {
                        if(!hasTradeToken){
                            AccountPositionsStubUiModel(
                                stubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_title"),
                                stubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_description"),
                                stubButton = labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_button"),
                                stubButtonType = AccountDealsStubButtonType.RELOAD,
                                needShow = !isLoading
                            )
                        } else {
                            // Null and empty snapshots are treated alike, so the open stub also
                            // appears before the first socket update arrives.
                            if ((type == AccountPositionsListType.LIST_OF_OPEN) && ((allOpenPositions == null) || ((allOpenPositions != null) && (allOpenPositions!!.isEmpty())))
                            ) {
                                AccountPositionsStubUiModel(
                                    stubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.open_title"),
                                    stubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.description"),
                                    stubButton = labelHelper.getLabel("mobile.account.deals_stub.mt5.open_button"),
                                    stubButtonType = AccountDealsStubButtonType.OPEN_MT5_TERMINAL,
                                    needShow = !isLoading
                                )
                            } else {
                                if ((type == AccountPositionsListType.LIST_OF_PENDING) && ((allPendingPositions == null) || ((allPendingPositions != null) && (allPendingPositions!!.isEmpty())))
                                ) {
                                    AccountPositionsStubUiModel(
                                        stubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.pending_title"),
                                        stubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.description"),
                                        stubButton = labelHelper.getLabel("mobile.account.deals_stub.mt5.place_button"),
                                        stubButtonType = AccountDealsStubButtonType.OPEN_MT5_TERMINAL,
                                        needShow = !isLoading
                                    )
                                } else {
                                    if ((type == AccountPositionsListType.LIST_OF_CLOSED) && (allClosedPositions.size == 0)) {
                                        AccountPositionsStubUiModel(
                                            stubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.closed_title"),
                                            stubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.description"),
                                            stubButton = labelHelper.getLabel("mobile.account.deals_stub.mt5.open_button"),
                                            stubButtonType = AccountDealsStubButtonType.OPEN_MT5_TERMINAL,
                                            needShow = !isLoading
                                        )
                                    } else {
                                        AccountPositionsStubUiModel()
                                    }
                                }
                            }
                        }
                    } else {
                        AccountPositionsStubUiModel()
                    }
                } else {
                    AccountPositionsStubUiModel()
                }
            }
        }
    }

    /**
     * Yesterday is detected by moving the time one day forward and asking whether that falls
     * today. For example, a deal from yesterday at 23:00 plus 24 hours lands today. Other days use
     * DATE_FORMAT_DD_MMMM_YYYY, and a null date yields an empty name.
     */
    private suspend fun getDateDividerName(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            val isToday = DateUtils.isToday(date.time)
            val isYesterday = DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)
            when {
                isToday -> labelHelper.getLabel("mobile.account.today_label")
                isYesterday -> labelHelper.getLabel("mobile.account.yesterday_label")
                else -> {
                    DATE_FORMAT_DD_MMMM_YYYY.format(date)
                }
            }
        }
    }

    /**
     * A Failure result sets the cached instruments to null. A thrown error keeps the previous
     * value after logging and reporting.
     */
    private suspend fun getInstruments() {
        try {
            val instruments = getInstrumentsForSelectedAccountUseCase(Unit)
            listOfInstrumentsForAccount = when (instruments) {
                is Result.Success -> instruments.value
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            e.report()
        }
    }

    /**
     * Rebuilds one tab. Open and pending items are built into currentList while the field lists
     * still hold the old items, because getOpenOrPendingCurrentPositionModel pages against their
     * size. Only then is the old list cleared (on upsert) and the new items added. The open and
     * pending results are the field lists themselves, while the closed result is built fresh each
     * time.
     */
    private suspend fun getListOfCurrentPositions(
        currentType: AccountPositionsListType,
        isUpsert: Boolean = false
    ): List<DisplayableAccountPositions> {
        val currentList = mutableListOf<DisplayableAccountPositions>()
        // Instruments are fetched lazily here, so digits are known before items are built.
        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        when (currentType) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                currentList.clear()
                // A null or empty snapshot resets the all-pages flag, so a later non-empty
                // snapshot pages from the start.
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
                // An upsert over shown items replaces them with the rebuilt ones; otherwise the
                // built page is appended. Example: with 50 shown, a scroll builds indices 50 to 99
                // and appends them, giving 100.
                if (isUpsert && currentOpenPositions.isNotEmpty()) {
                    currentOpenPositions.clear()
                }
                currentOpenPositions.addAll(currentList)
                // Clearing the flag here ends a page load started in effect, once the page has
                // been built.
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
                // Example: deals on days A, A and B produce header A, deal, deal, header B, deal.
                // A header is added only when the deal and its opening deal both have a time. The
                // day total is read from mapOfTotalClosedPnlByDate with valueOrZero. If a day
                // appears again after another day, it gets a second header.
                allClosedPositions.forEach { closedPos ->
                    val instrumentIndex = positionsFlowHelper.getPriceDigits(closedPos.symbol,listOfInstrumentsForAccount)
                    val instrumentDigits = positionsFlowHelper.getVolumeDigits(closedPos.symbol,listOfInstrumentsForAccount)
                        // A date header with the day's total PnL goes before the first position of each day
                        if (!closedPos.time.isNullOrEmpty() && !closedPos.correspondingOpenDealModel?.time.isNullOrEmpty()) {
                            val dateFromJson =
                                parseDate(closedPos.time)
                            val keyOfDate = dateFromJson?.let {
                                DateFormatter.DATE_FORMAT_BY_DAY.format(it)
                            }
                            // selectedDate holds the key of the last header, so consecutive deals
                            // of one day share a header. A time that does not parse gives a null
                            // key and no header.
                            if (selectedDate != keyOfDate && keyOfDate != null) {
                                selectedDate = keyOfDate
                                val pnlOfDay = mapOfTotalClosedPnlByDate[keyOfDate].valueOrZero()
                                currentList.add(
                                    AccountPositionsDateItemUiModel(
                                        dateName = getDateDividerName(dateFromJson),
                                        dateTotalProfit = getTotalProfitLabelOfValue(currentType, pnlOfDay),
                                        dateTotalProfitColorId = positionsFlowHelper.getProfitColor(pnlOfDay)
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

    /**
     * Unlike getClosedPositions, a thrown error is only logged and reported and leaves
     * isAllPagesClosedPositionLoaded unchanged, so a later scroll can try again. On success the
     * deal list and the PnL map are replaced by the result, not appended to.
     */
    private suspend fun getMoreClosedPositions() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        try {
            val result = getMoreClosedOrdersUseCase.repository.getMoreClosedPositions()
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

    /**
     * Returns null for items outside the page being built. position is the item's index in the
     * sorted snapshot, and pages are counted against currentPositions, the items already shown.
     * isGrouping is the upsert flag from getListOfCurrentPositions.
     */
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
            // Upsert rebuild: with fewer than 50 shown, every item is rebuilt; with 50 or more,
            // only the indices below the shown count are rebuilt. Example: 100 shown of 130
            // rebuilds indices 0 to 99 and skips 100 to 129. This path never changes the all-pages
            // flags.
            if (position > currentPositions.size - 1 && currentPositions.size >= 50) return null
        } else {
            // Page append: with 0 shown, only indices 0 to 49 pass these checks. With 50 shown,
            // indices 0 to 49 are skipped as already displayed and 50 to 99 are built.
            if (currentPositions.isEmpty() && position > 50) return null
            if (position <= currentPositions.size - 1) return null
            if (position > currentPositions.size - 1 + 50) return null

            // The flag is read once per call, so after the last item was reached in an earlier
            // build no more items are appended.
            if (isAllPagesVisible) return null

            if (type == AccountPositionsListType.LIST_OF_OPEN) {
                // Example with 120 positions: on the pages starting at 0 and 50, more than 50
                // remain, so the flag stays false. On the page starting at 100, 20 remain, and the
                // flag turns true when index 119 is built. With 50 or fewer positions, it turns
                // true at the last index of the first page.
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

        // A missing symbol is looked up as an empty string for both digit counts.
        val digitsAfterPeriod = positionsFlowHelper.getPriceDigits(item.symbol ?: "", instruments)
        val digitsFlowHelper = positionsFlowHelper.getVolumeDigits(item.symbol ?: "", instruments)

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

        // An item shows as closing while its id is in the matching closing map, that is, from
        // confirmation until the socket reply removes the entry.
        val isClosing = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> listOfClosingOpenPositionsNow.containsKey(positionId)
            AccountPositionsListType.LIST_OF_PENDING -> listOfClosingPendingPositionsNow.containsKey(positionId)
            else -> false
        }

        // The swipe action label reads close for open positions and delete for pending orders.
        val actionName = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> labelHelper.getLabel("mobile.account.deals_close_button")
            AccountPositionsListType.LIST_OF_PENDING -> labelHelper.getLabel("mobile.account.deals_delete_button")
            else -> ""
        }

        return AccountPositionsItemUiModel(
                positionId = positionId.longOrZero(),

                positionIconUrl = positionsFlowHelper.getSymbolName(item.symbol, host2),
                positionIconDefaultUrl = positionsFlowHelper.formatHost(host2),

                positionName = positionsFlowHelper.normalizeName(item.symbol),
                positionOpenTime = item.timeCreated.longOrZero(),

                isTakeProfitVisible = (item.tp ?: 0.0) > 0.0,
                takeProfitLabel = labelHelper.getLabel("mobile.account.take_profit_label"),
                takeProfitLabelColorId = positionsFlowHelper.getTakeProfitColor(false),
                takeProfitBackgroundColorId = positionsFlowHelper.getTakeProfitIcon(false),

                isStopLossVisible = (item.sl ?: 0.0) > 0.0,
                stopLossLabel = labelHelper.getLabel("mobile.account.stop_loss_label"),
                stopLossLabelColorId = positionsFlowHelper.getStopLossColor(false),
                stopLossBackgroundColorId = positionsFlowHelper.getStopLossIcon(false),

                positionClosingNowLabel = labelHelper.getLabel("mobile.account.closing_in_progress_label"),
                isPositionClosingNow = isClosing,

                positionVectorOfPositionLabel = positionsFlowHelper.buildDealVolumeText(
                        digitsFlowHelper,
                        digitsAfterPeriod,
                        item.type,
                        item.volume,
                        item.price),

                positionProfitValue = (item.profit.doubleOrZero() + item.swap.doubleOrZero()).run {
                    positionsFlowHelper.formatProfitText(this, isPending = currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING, currency = currentAccount?.currency ?: "")
                },

                positionProfitColorId = positionsFlowHelper.getProfitColor(item.profit.doubleOrZero() + item.swap.doubleOrZero()),

                positionPriceValue = currentPrice?.toPriceString(digitsAfterPeriod, digitsAfterPeriod, 1) ?: "",

                positionCloseButtonLabel = actionName,
                isSwipeToActionEnabled = true,
        )
    }

    /**
     * The pending tab has no total label; the open and closed tabs read their own labels.
     */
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

    /**
     * A positive total gets a leading plus sign, while zero and negative totals get no sign added;
     * the account currency is appended after a space. The pending tab always yields an empty
     * string.
     */
    private fun getTotalProfitLabelOfValue(type: AccountPositionsListType, totalProfitValue: Double): String {
        if (type == AccountPositionsListType.LIST_OF_PENDING) {
            return ""
        }
        return if (totalProfitValue > 0.0) "+${DimensionUtils.formatNumber(totalProfitValue, null, null, 7)} ${currentAccount?.currency ?: ""}"
        else "${DimensionUtils.formatNumber(totalProfitValue, null, null, 7)} ${currentAccount?.currency ?: ""}"
    }

    /**
     * Only the open tab has a total, taken from the last socket update; the other tabs report 0.
     */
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

    /**
     * Any failure resolves to an empty host instead of throwing, so item building goes on.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            when (val result = getWebViewHostUseCase.execute()) {
                is Result.Success -> result.value
                is Result.Failure -> ""
            }
        } catch (e: Throwable) {
            Timber.Forest.e(e)
            ErrorReporter.report(e)
            ""
        }
    }

    /**
     * Passes the current UTC time and the sessions of the first instrument with this symbol. When
     * the symbol is not among the loaded instruments, null sessions are passed.
     */
    private fun isNonMarketTimeNow(symbol: String): Boolean =
            positionsFlowHelper.isNonMarketTime(dateTimeHelper.getCurrentTimeInUTC(), listOfInstrumentsForAccount?.firstOrNull { it.symbol == symbol }?.sessions)

    /**
     * The total shows only for accounts that are not wallets and not mt4, while a session exists.
     * It shows only on the open tab, and only while that tab has at least one position.
     */
    private fun needShowTotalProfit(type: AccountPositionsListType): Boolean = !(currentAccount?.isWallet ?: false) && (ChatSessionHelper.isSessionExist() && currentAccount?.platform != "mt4") && when (type) {
        AccountPositionsListType.LIST_OF_OPEN -> (allOpenPositions?.size ?: 0) > 0
        AccountPositionsListType.LIST_OF_PENDING -> false
        AccountPositionsListType.LIST_OF_CLOSED -> false
    }

    /**
     * The lookup uses the socket snapshot, so an id missing from the latest update returns null.
     * The non-null assertion on positionId holds because the position was just found by comparing
     * it with a non-null id. Outside market hours, the non-market-time dialog replaces the close
     * dialog.
     */
    private suspend fun onCloseOpenPositionClicked(id: Long): AccountAction? {
        val pos = allOpenPositions?.firstOrNull { it.positionId == id } ?: return null
        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        val decimalPlacesForPrice = positionsFlowHelper.getPriceDigits(pos.symbol ?: "", listOfInstrumentsForAccount)
        val decimalPlacesForVolume = positionsFlowHelper.getVolumeDigits(pos.symbol ?: "", listOfInstrumentsForAccount)

        return if (isNonMarketTimeNow(pos.symbol ?: ""))
            AccountAction.ShowDialogNonMarketTime
        else
            AccountAction.ShowCloseOpenPositionDialog(
                    CloseOpenPositionDialogDataModel(
                            pos.positionId!!,
                            pos.symbol ?: "",
                            pos.volume?.let { DimensionUtils.formatNumber(it, decimalPlacesForVolume, decimalPlacesForVolume, 1) } ?: "",
                            pos.currentPriceOfOpenPositions?.let { DimensionUtils.formatNumber(it, decimalPlacesForPrice, decimalPlacesForPrice, 1) } ?: "",
                            positionsFlowHelper.formatProfit(
                                    DimensionUtils.orZero(pos.profit) + DimensionUtils.orZero(pos.swap),
                                    currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING,
                                    currentAccount?.currency ?: ""
                            ),
                            positionsFlowHelper.getProfitColor(DimensionUtils.orZero(pos.profit) + DimensionUtils.orZero(pos.swap)),
                            positionsFlowHelper.getOrderType(pos.type)
                    )
            )
    }

    /**
     * Same flow as onCloseOpenPositionClicked, but matched by ticket. It also formats the order
     * price next to the current pending price.
     */
    private suspend fun onClosePendingPositionClicked(id: Long): AccountAction? {
        val pos = allPendingPositions?.firstOrNull { it.ticket == id } ?: return null
        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        val decimalPlacesForPrice = positionsFlowHelper.getPriceDigits(pos.symbol ?: "", listOfInstrumentsForAccount)
        val decimalPlacesForVolume = positionsFlowHelper.getVolumeDigits(pos.symbol ?: "", listOfInstrumentsForAccount)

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

    /**
     * Closed deals are matched by the clicked dealId. Besides the row header, the dialog gets open
     * and close times, commission summed over the closing and opening deals, swap, the close
     * reason and the TP and SL prices.
     */
    private suspend fun onClosedPositionClicked(positionId: Int?): AccountAction? {
        val closePos = allClosedPositions.find { it.dealId == positionId } ?: return null

        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }
        val digits =
            positionsFlowHelper.getPriceDigits(closePos.symbol, listOfInstrumentsForAccount)
        val pipDigits =
            positionsFlowHelper.getVolumeDigits(closePos.symbol, listOfInstrumentsForAccount)

        val accountDealModel =
            getAccountDealItemUiModelFromClosedPosition(closePos, digits, pipDigits)

        val correspondingDeal = closePos.correspondingOpenDealModel
        val openTime =
            correspondingDeal?.time.parseDate()?.let { TimeFormats.timeFormat.format(it) } ?: ""

        val closeTime =
            closePos.time.parseDate()?.let { TimeFormats.timeFormat.format(it) } ?: ""


        // Example: a closing commission of -1.5 and an opening commission of -1.5 give -3.0 for
        // formatCommission.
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

    /**
     * Builds the detail dialog for an open position from the snapshot. Instruments are loaded
     * first if needed, so the digit lookups have data.
     */
    private suspend fun onOpenPositionClicked(positionId: Long): AccountAction? {
        val openPos = allOpenPositions?.find { it.positionId == positionId.toPrimitiveLong() }
            ?: return null

        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }

        val digits = positionsFlowHelper.getPriceDigits(
            openPos.symbol ?: "",
            listOfInstrumentsForAccount
        )
        val pipDigits = positionsFlowHelper.getVolumeDigits(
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

    /**
     * Applies only to accounts that are not wallets and not mt4, and only when ChatSessionHelper
     * requires an update after trade actions. There, a false flag gives a plain rebuild, the
     * closed tab fetches its first page and rebuilds, and any other case emits nothing. All other
     * accounts get a plain build of the current tab.
     */
    private suspend fun onGetAccountSuccess(isGetAccount: Boolean = true): AccountAction? {
        val isUnknownWallet = currentAccount?.isWallet == true

        if (!isUnknownWallet) {
            if (ChatSessionHelper.isRequiredUpdatePositionsAfterTradeAction() && currentAccount?.platform != "mt4") {
                return when {
                    !isGetAccount -> {
                        updateAccountPositionsListBlock(
                            currentTypeOfPositionsList,
                            shouldReload = isGetAccount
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

    // handle click on a pending order: builds the data for the pending position dialog
    private suspend fun onPendingPositionClicked(clickedItemID: Long): AccountAction? {
        val clickedPositionId = clickedItemID.fromConvertedId()

        // The converted id is matched against the tickets of the pending snapshot, and a missing
        // order returns null. In the dialog data, prices at or below 0 become null, and the
        // stop-limit field is shown according to the order type.
        val position = allPendingPositions?.firstOrNull {
            it.ticket == clickedPositionId
        } ?: return null

        if (listOfInstrumentsForAccount.isNullOrEmpty()) {
            getInstruments()
        }

        val digits = positionsFlowHelper.getPriceDigits(position.symbol.orEmpty(), listOfInstrumentsForAccount)
        val lotDigits = positionsFlowHelper.getVolumeDigits(position.symbol.orEmpty(), listOfInstrumentsForAccount)
        val currentStub =
            getAccountDealItemUiModelFromOpenOrPendingPosition(position, currentTypeOfPositionsList, digits, lotDigits)

        val dataModel = PendingPositionDialogDataModel(
            pendingPositionHeaderData = currentStub,
            pendingPositionTicket = position.ticket,
            pendingPositionType = position.type,
            pendingPositionSymbol = position.symbol.orEmpty(),
            placingTime = positionsFlowHelper.formatTimeCreated(position.timeCreated),
            stopLimitPrice = position.stopLimitPriceOfPendingPositions?.takeIf { it > 0.0 },
            needShowStopLimitPrice = positionsFlowHelper.isStopLimit(position.type),
            orderPrice = position.price?.takeIf { it > 0.0 },
            takeProfitPrice = position.tp?.takeIf { it > 0.0 },
            stopLossPrice = position.sl?.takeIf { it > 0.0 }
        )

        return AccountAction.ShowPendingPositionDialog(dataModel)
    }


    /**
     * Returns the milliseconds since confirmation and removes that entry, checking the open map
     * first. When both maps hold their ids, only the open entry is consumed. Returns 0 when
     * neither map has an entry.
     */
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

    /**
     * The first-page flag follows whether the received list had any deals. An empty result leaves
     * both the list empty and the flag false.
     */
    private fun setClosedPositionsList(list: List<OrderClosedPositionModel>) {
        isFirstPageClosedPositionLoaded = list.isNotEmpty()
        allClosedPositions.clear()
        allClosedPositions.addAll(list)
    }

    /**
     * The map is replaced, not merged, so day totals always come from the last response.
     */
    private fun setPnlData(map: Map<String, Double>) {
        mapOfTotalClosedPnlByDate.clear()
        mapOfTotalClosedPnlByDate.putAll(map)
    }


    /**
     * The loading flag is read before getListOfCurrentPositions because that call resets it;
     * reading it first lets the mt5 stub stay hidden during a page load. showStub is combined with
     * isTradeTokenActual as the token argument, and showPendingStub forces the loading state.
     */
    private suspend fun updateAccountPositionsListBlock(
        type: AccountPositionsListType,
        shouldReload: Boolean = false,
        showStub: Boolean = true,
        showPendingStub: Boolean = false
    ): AccountAction {
        val isLoading = when (type) {
            AccountPositionsListType.LIST_OF_OPEN -> isOpenPositionLoading
            AccountPositionsListType.LIST_OF_PENDING -> isPendingPositionLoading
            AccountPositionsListType.LIST_OF_CLOSED -> isClosedPositionLoading
        }
        val list = getListOfCurrentPositions(type, shouldReload)
        val stub = getCorrectPositionsStub(type, showStub && isTradeTokenActual, showPendingStub || isLoading)
        val totalProfitLabel = getTotalProfitLabel(type)
        val totalProfitAmount = getTotalProfitLabelOfValue(type, getTotalProfitValueOfList(type))
        // The color comes from the same tab total as the amount text, so both agree.
        val totalProfitDigits = positionsFlowHelper.getProfitColor(getTotalProfitValueOfList(type))
        val needShowTotalProfit = needShowTotalProfit(type)
        val showClosedTotalProfit = type == AccountPositionsListType.LIST_OF_CLOSED && needShowTotalProfit(type)

        // All three paging flags are sent, whichever tab is shown.
        return AccountAction.UpdateAccountPositionsListAndStubBlock(
            currentTypeOfPositionsList = type,
            listOfCurrentPositions = list,
            positionsStub = stub,
            totalProfitLabel = totalProfitLabel,
            totalProfitValue = totalProfitAmount,
            totalProfitColorId = totalProfitDigits,
            isTotalProfitVisible = needShowTotalProfit,
            needShowDividerOfPositionsList = showClosedTotalProfit,
            isAllPagesOpenPositionVisible = isAllPagesOpenPositionVisible,
            isAllPagesPendingPositionVisible = isAllPagesPendingPositionVisible,
            isAllPagesClosedPositionLoaded = isAllPagesClosedPositionLoaded
        )
    }
}

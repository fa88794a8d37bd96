package com.elredex.presentation.screens.account.accountmain.middleware

import analytics.AnalyticsUseCase
import chat.ChatSessionHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import java.util.concurrent.CopyOnWriteArrayList
import utils.toDoubleOrZero

class AccountPositionsListAndStubMiddleware(
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<AccountAction>() {

    private var currentTypeOfPositionsList: AccountPositionsListType = AccountPositionsListType.LIST_OF_OPEN
    private var currentAccount: Account? = null
    private var currentOpenTotalProfitValue = 0.0
    private val listOfClosingOpenPositionsNow = HashMap<Long, Long>()
    private val listOfClosingPendingPositionsNow = HashMap<Long, Long>()
    private var allOpenPositions: List<SocketOrderPosition>? = null
    private var allPendingPositions: List<SocketOrderPosition>? = null
    private val allClosedPositions = CopyOnWriteArrayList<OrderClosedPositionModel>()

    private var isOpenPositionLoading = false
    private var isAllPagesOpenPositionVisible = false
    private var isPendingPositionLoading = false
    private var isAllPagesPendingPositionVisible = false
    private var isClosedPositionLoading = false
    private var isFirstPageClosedPositionLoaded = false
    private var isAllPagesClosedPositionLoaded = false

    // Answers each account action with tab switches, position clicks, socket order updates and analytics events.
    @Suppress("CyclomaticComplexMethod")
    override suspend fun effect(action: AccountAction): AccountAction? {
        return when (action) {
            is AccountAction.OnScreenOpened -> {
                currentTypeOfPositionsList =
                    AccountPositionsListType.LIST_OF_OPEN
                getInstruments()
                null
            }

            is AccountAction.OnSwipeRefreshUsed -> {
                when (currentTypeOfPositionsList) {
                    AccountPositionsListType.LIST_OF_OPEN -> {
                        clearOpenPositionsTabData(notify = false)
                        clearPendingPositionsTabData(false)
                        null
                    }

                    AccountPositionsListType.LIST_OF_PENDING -> {
                        clearOpenPositionsTabData(notify = false)
                        clearPendingPositionsTabData(false)
                        null
                    }

                    AccountPositionsListType.LIST_OF_CLOSED -> {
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
                onGetAccountSuccess(
                    action.isTradeTokenActual
                )
            }

            is AccountAction.ReloadAccountData -> {
                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    forceReload = true
                )
            }

            is AccountAction.OnOpenTabClicked -> {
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
                    clearOpenPositionsTabData(
                        notify = false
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
                        notify = false
                    )
                    clearPendingPositionsTabData(
                        false
                    )
                    getClosedPositions()
                    updateAccountPositionsListBlock(
                        type = currentTypeOfPositionsList
                    )
                }
            }

            is AccountAction.OnAccountPositionClicked -> {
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
                listOfClosingOpenPositionsNow[action.positionId] = System.currentTimeMillis()
                null
            }

            is AccountAction.OnConfirmClosePendingPositionClicked -> {
                listOfClosingPendingPositionsNow[action.positionId] = System.currentTimeMillis()
                null
            }

            is AccountAction.OnPositionNonActualData -> {
                AccountAction.ShowErrorNonActualData
            }

            is AccountAction.OnPositionNonMarketTime -> {
                AccountAction.ShowDialogNonMarketTime
            }

            is AccountAction.UpdateOrdersFromSocketObserver -> {
                if (currentAccount?.accountNumber == action.socketOrderModel.account) {
                    currentOpenTotalProfitValue =
                        action.socketOrderModel.equity.toDoubleOrZero()
                            .minus(action.socketOrderModel.credit.toDoubleOrZero())
                            .minus(action.socketOrderModel.balance.toDoubleOrZero())
                    allOpenPositions = action.socketOrderModel.orders?.sortedWith(
                        AccountPositionsListAndStubMiddlewareClosure()
                    )
                    allPendingPositions = action.socketOrderModel.pendings?.sortedWith(
                        AccountPositionsListAndStubMiddlewareClosure2()
                    )
                    when (currentTypeOfPositionsList) {
                        AccountPositionsListType.LIST_OF_OPEN -> {
                            if (!isOpenPositionLoading) {
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList,
                                    showLoader = true
                                )
                            } else {
                                null
                            }
                        }

                        AccountPositionsListType.LIST_OF_PENDING -> {
                            if (!isPendingPositionLoading) {
                                updateAccountPositionsListBlock(
                                    type = currentTypeOfPositionsList,
                                    showLoader = true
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
                val positionId = action.positionModel.position
                val closingTime = listOfClosingOpenPositionsNow[positionId]
                if (closingTime != null) {
                    sendAnalyticsEvent.track(
                        AnalyticsEvent.CloseOrderSuccess(System.currentTimeMillis() - closingTime)
                    )
                }

                val positions = allOpenPositions
                if (positions != null) {
                    val index = positions.indexOfFirst { position -> position.positionId == positionId }
                    if (index >= 0) {
                        allOpenPositions = positions.toMutableList().apply { removeAt(index) }
                    }
                }

                listOfClosingOpenPositionsNow.remove(positionId)

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    showLoader = true
                )
            }

            is AccountAction.ReceiveOrderCanceledFromSocketObserver -> {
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
                    showLoader = true
                )
            }

            is AccountAction.ReceiveOrderRejectedFromSocketObserver -> {
                val closingTime = removeOrderFromClosing(
                    orderId = action.orderModel.order,
                    positionId = action.orderModel.position
                )
                sendAnalyticsEvent.track(AnalyticsEvent.OrderRejected(closingTime))

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    showLoader = true
                )
            }

            is AccountAction.ReceiveCloseOrderErrorFromSocketObserver -> {
                val closingTime = removeOrderFromClosing(action.id, action.id)
                sendAnalyticsEvent.track(
                    AnalyticsEvent.CloseOrderFailure(closingTime, action.message ?: "")
                )

                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList,
                    showLoader = true
                )
            }

            is AccountAction.OnNewAccountSelected -> {
                clearAllDataOfPositions()
                null
            }

            is AccountAction.OnScrolledPositionsToEnd -> {
                if (currentAccount?.isWallet == true) {
                    null
                } else if (!ChatSessionHelper.isAvailable()) {
                    null
                } else {
                    when (currentTypeOfPositionsList) {
                        AccountPositionsListType.LIST_OF_OPEN -> {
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
                updateAccountPositionsListBlock(
                    type = currentTypeOfPositionsList
                )
            }

            else -> null
        }
    }

}

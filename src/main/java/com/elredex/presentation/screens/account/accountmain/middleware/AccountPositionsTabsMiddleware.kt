/*
 * Builds the open, pending and closed position tab bar for the account screen from MVI actions.
 * Between calls it keeps the selected tab, the last accepted open and pending counts, the current
 * account and the last trade-token flag. Each relevant action updates that state and then rebuilds
 * all three tab descriptors through updateAccountPositionsTabsBlock. That method styles each tab
 * by comparing it with the selected type and returns an UpdateAccountPositionsTabsBlock action for
 * the reducer. OnScreenOpened resets both the selection and the counts, while OnNewAccountSelected
 * resets only the counts.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import extensions.orZero

import app.preferences.LocalePreferences

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.isAccountPositionsAvailable
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsTabsUiModel
import com.justmarkets.R

import config.GetMt5TradeUrlUseCase

import labels.LabelHelper

class AccountPositionsTabsMiddleware(
    private val labelHelper: LabelHelper,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val localeHelper: LocalePreferences,
) : Middleware<AccountAction>() {

    /**
     * Starts on the open tab and is reset to it on each OnScreenOpened; the tab clicks change it
     * only when a different tab is picked.
     */
    var currentTypeOfPositionsList: AccountPositionsListType = AccountPositionsListType.LIST_OF_OPEN
    /**
     * Open and pending counts come from the last accepted socket update and are compared with
     * incoming sizes to drop updates that change nothing.
     */
    var allOpenPositionsListSize: Int = 0
    var allPendingPositionsListSize: Int = 0

    var isLightModeEnabled: Boolean = true
    /**
     * Set by GetAccountSuccess; used to filter socket events by account number and to decide
     * whether the tabs menu is shown.
     */
    var currentAccount: Account? = null
    /**
     * Kept so socket-driven rebuilds reuse the trade-token state from the last account load
     * instead of the parameter default of true.
     */
    private var lastIsTradeTokenActual: Boolean = true

    /**
     * Returns a tab-block action only when state changed; every other path returns null, so
     * nothing further is dispatched.
     */
    override suspend fun effect(action: AccountAction): AccountAction? {
        when (action) {
            is AccountAction.OnScreenOpened -> {
                isLightModeEnabled = action.isEnabledLightMode
                currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN
                // Counts are zeroed so a reopened screen shows no stale badges until the next
                // socket update arrives.
                clearTabsData()
                return null
            }
            //--------------------АККАУНТНЫЕ НАСТРОЙКИ-------------------//
            is AccountAction.GetAccountSuccess -> {

                currentAccount = action.account
                lastIsTradeTokenActual = action.isTradeTokenActual

                // forceUpdate keeps its default of true here, so the result asks for skeleton
                // handling, unlike socket-driven refreshes.
                return updateAccountPositionsTabsBlock(
                    isTradeTokenActual = action.isTradeTokenActual
                )
            }
            // ---------------ACCOUNT POSITIONS BLOCK-------------
            is AccountAction.OnOpenTabClicked -> {
                // Clicking the tab that is already selected returns null and skips a redundant
                // rebuild; the pending and closed branches use the same guard.
                if (currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_OPEN) {
                    return null
                }
                currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN

                return updateAccountPositionsTabsBlock()
            }
            is AccountAction.OnPendingTabClicked -> {
                if (currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_PENDING) {
                    return null
                }
                currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_PENDING

                return updateAccountPositionsTabsBlock()
            }
            is AccountAction.OnClosedTabClicked -> {
                if (currentTypeOfPositionsList == AccountPositionsListType.LIST_OF_CLOSED) {
                    return null
                }
                currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_CLOSED

                return updateAccountPositionsTabsBlock()
            }
            is AccountAction.UpdateOrdersFromSocketObserver -> {
                // Проверка Аккаунта по которому пришло событие в стриме.
                // Если Аккаунт не совпадает или такие же количество позиций как раньше, то ничего не делаем.
                if (currentAccount?.accountNumber != action.socketOrderModel.account ||
                    (allOpenPositionsListSize == action.socketOrderModel.orders?.size && allPendingPositionsListSize == action.socketOrderModel.pendings?.size)
                ) {
                    // Example: with 3 open and 1 pending stored, an event with 3 orders and 1
                    // pending returns here. A null orders list compared with a stored 0 is not
                    // equal, so it passes on and is stored as 0 through orZero.
                    return null
                }

                allOpenPositionsListSize = action.socketOrderModel.orders?.size.orZero()
                allPendingPositionsListSize = action.socketOrderModel.pendings?.size.orZero()

                // With forceUpdate false, needHandleSkeleton is false for refreshes that come from
                // the socket stream.
                return updateAccountPositionsTabsBlock(
                    forceUpdate = false,
                    isTradeTokenActual = lastIsTradeTokenActual
                )
            }
            is AccountAction.OnNewAccountSelected -> {
                // Only the counts are cleared; the selected tab stays, and currentAccount keeps
                // the previous account until GetAccountSuccess replaces it.
                clearTabsData()
            }
            else -> return null
        }
        return null
    }

    /**
     * All three tabs are rebuilt from the current state on every call, so any change in selection
     * or counts restyles the whole bar at once.
     */
    private suspend fun updateAccountPositionsTabsBlock(
        forceUpdate: Boolean = true,
        isTradeTokenActual: Boolean = true,
    ): AccountAction {

        val openTabParams = AccountPositionsTabParams(
            tabLabel = labelHelper.getLabel("mobile.account.open_tab_label"),
            tabLabelColorId = getTabLabelColorId(AccountPositionsListType.LIST_OF_OPEN),
            tabBackgroundColorId = getTabBackgroundColorId(AccountPositionsListType.LIST_OF_OPEN),
            isTabCounterVisible = needShowTabCounter(AccountPositionsListType.LIST_OF_OPEN),
            tabCounterValue = getCounterValue(allOpenPositionsListSize),
            tabCounterValueColorId = getTabCounterValueColorId(AccountPositionsListType.LIST_OF_OPEN),
            tabCounterColorId = getTabCounterBackgroundColorId(AccountPositionsListType.LIST_OF_OPEN)
        )

        val pendingTabParams = AccountPositionsTabParams(
            tabLabel = labelHelper.getLabel("mobile.account.pending_tab_label"),
            tabLabelColorId = getTabLabelColorId(AccountPositionsListType.LIST_OF_PENDING),
            tabBackgroundColorId = getTabBackgroundColorId(AccountPositionsListType.LIST_OF_PENDING),
            isTabCounterVisible = needShowTabCounter(AccountPositionsListType.LIST_OF_PENDING),
            tabCounterValue = getCounterValue(allPendingPositionsListSize),
            tabCounterValueColorId = getTabCounterValueColorId(AccountPositionsListType.LIST_OF_PENDING),
            tabCounterColorId = getTabCounterBackgroundColorId(AccountPositionsListType.LIST_OF_PENDING)
        )

        // The closed tab always receives the counter text "0" from getCounterValue(0), but
        // needShowTabCounter keeps that counter hidden.
        val closedTabParams = AccountPositionsTabParams(
            tabLabel = labelHelper.getLabel("mobile.account.closed_tab_label"),
            tabLabelColorId = getTabLabelColorId(AccountPositionsListType.LIST_OF_CLOSED),
            tabBackgroundColorId = getTabBackgroundColorId(AccountPositionsListType.LIST_OF_CLOSED),
            isTabCounterVisible = needShowTabCounter(AccountPositionsListType.LIST_OF_CLOSED),
            tabCounterValue = getCounterValue(0),
            tabCounterValueColorId = getTabCounterValueColorId(AccountPositionsListType.LIST_OF_CLOSED),
            tabCounterColorId = getTabCounterBackgroundColorId(AccountPositionsListType.LIST_OF_CLOSED)
        )

        // The menu is shown only when the possibly null account reports positions as available and
        // the trade token is actual.
        val isShownAccountPositionsBlock = currentAccount.isAccountPositionsAvailable() && isTradeTokenActual

        return AccountAction.UpdateAccountPositionsTabsBlock(
            positionsTabsData = AccountPositionsTabsUiModel(
                openTabParams = openTabParams,
                pendingTabParams = pendingTabParams,
                closedTabParams = closedTabParams,
                needShowTabsMenu = isShownAccountPositionsBlock
            ),
            needHandleSkeleton = forceUpdate
        )
    }

    /**
     * This helper and the three that follow each return a highlighted colour for the selected tab
     * and a grey one for the others.
     */
    private fun getTabLabelColorId(type: AccountPositionsListType): Int {
        return if (currentTypeOfPositionsList == type) {
            R.color.blue_400
        } else {
            R.color.grey_900
        }
    }

    private fun getTabBackgroundColorId(type: AccountPositionsListType): Int {
        return if (currentTypeOfPositionsList == type) {
            R.color.blue_200
        } else {
            R.color.grey_200
        }
    }

    private fun getTabCounterValueColorId(type: AccountPositionsListType): Int {
        return if (currentTypeOfPositionsList == type) {
            R.color.grey_100
        } else {
            R.color.grey_900
        }
    }

    private fun getTabCounterBackgroundColorId(type: AccountPositionsListType): Int {
        return if (currentTypeOfPositionsList == type) {
            R.color.blue_400
        } else {
            R.color.grey_400
        }
    }


    /**
     * The badge is hidden for the closed tab and for a zero count; for example, 0 pending
     * positions hides the pending badge.
     */
    private fun needShowTabCounter(type: AccountPositionsListType): Boolean {
        return when (type) {
            AccountPositionsListType.LIST_OF_CLOSED -> {
                false
            }
            AccountPositionsListType.LIST_OF_OPEN -> {
                allOpenPositionsListSize > 0
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                allPendingPositionsListSize > 0
            }
        }
    }

    /**
     * Caps the label: 5 gives "5", 99 gives "99", 100 gives "99+", and null gives an empty string,
     * though the callers here always pass a number.
     */
    private fun getCounterValue(integer: Int?): String {
        return when {
            integer == null -> {
                ""
            }
            integer > 99 -> {
                "99+"
            }
            else -> {
                integer.toString()
            }
        }
    }

    private fun clearTabsData() {
        allOpenPositionsListSize = 0
        allPendingPositionsListSize = 0
    }
}

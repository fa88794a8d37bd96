/*
 * Turns each screen action and the current state into a pair of an optional new state and an
 * optional one-shot news event. Each branch sets only the side it affects and leaves the other
 * null. Opening the screen or choosing a leverage turns loading on, and every result or error
 * action turns it off again. All user-facing text comes from label keys through the label helper.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.justmarkets.R
import labels.LabelHelper

class AccountLeverageReducer(
    private val labelHelper: LabelHelper,
) : Reducer<AccountLeverageState, AccountLeverageAction, AccountLeverageNews> {

    override suspend fun reduce(
        state: AccountLeverageState,
        action: AccountLeverageAction,
    ): Pair<AccountLeverageState?, AccountLeverageNews?> {
        // Both values start null, so an action that only emits news, such as OnBackPressed,
        // returns (null, Comeback), and an action that matches no branch returns (null, null).
        var newState: AccountLeverageState? = null
        var news: AccountLeverageNews? = null

        when (action) {
            is AccountLeverageAction.OnScreenOpened -> {
                // Loading stays on after opening until SetLeveragesList or GetLeveragesListFailure
                // or GetLeveragesNetworkError clears it.
                newState = state.copy(
                    isLoading = true,
                    toolbarTitle = labelHelper.getLabel("mobile.account.leverage_title")
                )
            }
            is AccountLeverageAction.OnBackPressed -> {
                news = AccountLeverageNews.Comeback
            }
            is AccountLeverageAction.OnLeverageSelected -> {
                // Selecting only shows the loader; the SelectLeverageSuccess,
                // SelectLeverageFailure or NetworkError branch later clears it.
                newState = state.copy(isLoading = true)
            }
            is AccountLeverageAction.SetLeveragesList -> {
                newState = state.copy(
                    isLoading = false,
                    listOfLeverages = action.leverages
                )
            }
            is AccountLeverageAction.ShowWarningDialog -> {
                // The dialog event carries the chosen leverage together with its four texts, and
                // the state is left unchanged.
                news = AccountLeverageNews.ShowSelectDialog(
                    leverage = action.leverage,
                    title = labelHelper.getLabel("mobile.account.leverage_dialog.title"),
                    description = labelHelper.getLabel("mobile.account.leverage_dialog.description"),
                    positiveText = labelHelper.getLabel("mobile.account.leverage_dialog.positive_button"),
                    negativeText = labelHelper.getLabel("mobile.account.leverage_dialog.negative_button")
                )
            }
            is AccountLeverageAction.SelectLeverageSuccess -> {
                newState = state.copy(isLoading = false)
                news = AccountLeverageNews.Comeback
            }
            is AccountLeverageAction.SelectLeverageFailure -> {
                newState = state.copy(isLoading = false)
                // ifBlank also replaces messages that hold only whitespace, so "" or "  " becomes
                // the default error label.
                news = AccountLeverageNews.ShowError(
                    action.error.ifBlank { labelHelper.getLabel("mobile.error.default") }
                )
            }
            is AccountLeverageAction.GetLeveragesListFailure -> {
                newState = state.copy(isLoading = false)
                // Unlike a failed selection, a failed list load both leaves the screen and shows
                // the error.
                news = AccountLeverageNews.ComebackAndShowErrorMessage(
                    action.error.ifBlank { labelHelper.getLabel("mobile.error.default") }
                )
            }
            is AccountLeverageAction.GetLeveragesNetworkError -> {
                // The network icon and text match NetworkError, but this variant also leaves the
                // screen.
                newState = state.copy(isLoading = false)
                news = AccountLeverageNews.ComebackAndShowNetworkMessage(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            }
            is AccountLeverageAction.NetworkError -> {
                // Used where the screen stays open, unlike GetLeveragesNetworkError, which leaves
                // it.
                newState = state.copy(isLoading = false)
                news = AccountLeverageNews.ShowNetworkMessage(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            }
            else -> {}
        }

        return Pair(newState, news)
    }
}

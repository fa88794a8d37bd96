/*
 * Maps each currency action to an optional new state and optional news: opening sets the toolbar
 * title, the list actions replace the shown currencies, and back or a finished pick produce
 * leaving news.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

class CurrencyReducer(private val labelHelper: LabelHelper) :
    Reducer<CurrencyState, CurrencyAction, CurrencyNews> {

    override suspend fun reduce(
        state: CurrencyState,
        action: CurrencyAction
    ): Pair<CurrencyState?, CurrencyNews?> {
        return when (action) {
            is CurrencyAction.OnScreenOpened -> {
                // Only the title is set here; the list arrives through SetCurrenciesList.
                val toolbarTitle = labelHelper.getLabel("mobile.create_account.currency_title")
                Pair(state.copy(toolbarTitle = toolbarTitle), null)
            }
            is CurrencyAction.OnBackPressed -> {
                Pair(null, CurrencyNews.ComeBack)
            }
            is CurrencyAction.SetCurrenciesList -> {
                Pair(state.copy(listOfCurrencies = action.currencies), null)
            }
            is CurrencyAction.SetCurrenciesListAndComeBack -> {
                val newState = state.copy(listOfCurrencies = action.currencies)
                // first needs a flagged item, set by the middleware from the clicked id; with none
                // it throws NoSuchElementException.
                val selectedCurrency = action.currencies.first { it.isCurrencySelected }
                Pair(newState, CurrencyNews.ComeBackWithResult(selectedCurrency))
            }
            else -> Pair(null, null)
        }
    }
}

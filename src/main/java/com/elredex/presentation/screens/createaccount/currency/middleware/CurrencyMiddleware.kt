/*
 * Keeps the currency list from the open action and answers open and click actions with
 * list-carrying actions for the reducer; clicks mark the stored list, so open must come first.
 */
package com.elredex.presentation.screens.createaccount.currency.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyAction
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

class CurrencyMiddleware : Middleware<CurrencyAction>() {

    var listOfCurrencies: List<CurrencyUiModel> = emptyList()

    override suspend fun effect(action: CurrencyAction): CurrencyAction? {
        return when (action) {
            is CurrencyAction.OnScreenOpened -> {
                listOfCurrencies = action.argument.listOfCurrencies
                return CurrencyAction.SetCurrenciesList(listOfCurrencies)
            }
            is CurrencyAction.OnCurrencyClicked -> {
                // Clearing every flag first leaves at most one item selected after the click.
                listOfCurrencies.forEach {
                    it.isCurrencySelected = false
                }
                // Matches by id; if none matches, nothing is selected.
                listOfCurrencies.find { it.id == action.currency.id }?.isCurrencySelected = true
                return CurrencyAction.SetCurrenciesListAndComeBack(listOfCurrencies)
            }
            else -> null
        }
    }
}

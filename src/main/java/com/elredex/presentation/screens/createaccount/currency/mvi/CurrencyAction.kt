/*
 * Actions of the currency screen: the last two are what CurrencyMiddleware returns for opening and
 * clicking, and CurrencyReducer applies them to state.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

sealed class CurrencyAction : Action {
    data class OnScreenOpened(val argument: CurrencyArgument) : CurrencyAction()
    object OnBackPressed : CurrencyAction()
    data class OnCurrencyClicked(val currency: CurrencyUiModel) : CurrencyAction()

    data class SetCurrenciesList(val currencies: List<CurrencyUiModel>) : CurrencyAction()
    /**
     * Also makes the reducer emit the selected currency as news.
     */
    data class SetCurrenciesListAndComeBack(val currencies: List<CurrencyUiModel>) : CurrencyAction()
}

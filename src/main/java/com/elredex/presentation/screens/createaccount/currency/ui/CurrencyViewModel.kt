/*
 * Supplies BaseViewModel with the currency screen's flows and store: state starts as a default
 * CurrencyState, actions and news travel through shared flows, and the injected CurrencyStore is
 * exposed as store.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyAction
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyNews
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyState
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CurrencyViewModel(currencyStore: CurrencyStore) :
    BaseViewModel<CurrencyState, CurrencyAction, CurrencyNews>() {

    override val stateFlow = MutableStateFlow(CurrencyState())
    /**
     * Created with default arguments, so there is no replay or extra buffer; an action emitted
     * while nothing collects is dropped.
     */
    override val actionFlow = MutableSharedFlow<CurrencyAction>()
    override val newsFlow = MutableSharedFlow<CurrencyNews>()
    override val store: CurrencyStore = currencyStore
}

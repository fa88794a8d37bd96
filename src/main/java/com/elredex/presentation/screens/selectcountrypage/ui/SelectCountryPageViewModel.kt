/*
 * Ties the country-selection store to the base ViewModel's flows. State starts as a default, empty
 * SelectCountryPageState, so the first render shows blank texts, no countries and no loading.
 */
package com.elredex.presentation.screens.selectcountrypage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageState
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SelectCountryPageViewModel(
    selectCountryPageStore: SelectCountryPageStore
) : BaseViewModel<SelectCountryPageState, SelectCountryPageAction, SelectCountryPageNews>() {

    override val stateFlow: MutableStateFlow<SelectCountryPageState> =
        MutableStateFlow(SelectCountryPageState())
    /**
     * Default SharedFlow settings: no replay or buffer, so values emitted with no collector are
     * dropped, and emit waits until every collector has received the value.
     */
    override val newsFlow: MutableSharedFlow<SelectCountryPageNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<SelectCountryPageAction> = MutableSharedFlow()
    /**
     * The injected store handles the actions; this class only exposes it to the base.
     */
    override val store = selectCountryPageStore
}

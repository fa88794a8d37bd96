/*
 * Builds the currency screen's store with one CurrencyMiddleware, which keeps the currency list
 * between actions, and a CurrencyReducer given the label helper for the title.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.currency.middleware.CurrencyMiddleware
import labels.LabelHelper

open class CurrencyStore(labelHelper: LabelHelper) :
    Store<CurrencyState, CurrencyAction, CurrencyNews>() {
    init {
        setMiddlewares(listOf(CurrencyMiddleware()))
        setReducer(CurrencyReducer(labelHelper))
    }
}

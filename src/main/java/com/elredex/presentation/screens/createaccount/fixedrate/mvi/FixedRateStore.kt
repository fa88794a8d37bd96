/*
 * Sets up the fixed-rate store with one FixedRateMiddleware and a FixedRateReducer built on the
 * given LabelHelper. Both are assigned when the store is constructed.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.fixedrate.middleware.FixedRateMiddleware
import labels.LabelHelper

open class FixedRateStore(labelHelper: LabelHelper) : Store<FixedRateState, FixedRateAction, FixedRateNews>() {
    init {
        middlewares = listOf(FixedRateMiddleware())
        reducer = FixedRateReducer(labelHelper)
    }
}

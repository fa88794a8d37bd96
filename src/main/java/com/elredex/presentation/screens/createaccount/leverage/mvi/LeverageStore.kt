/*
 * Wires up the leverage screen: each store gets its own middleware, so the list it keeps is per
 * store, plus a reducer that uses the given label helper.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.leverage.middleware.LeverageMiddleware
import labels.LabelHelper

open class LeverageStore(labelHelper: LabelHelper) : Store<LeverageState, LeverageAction, LeverageNews>() {
    init {
        setMiddlewares(listOf(LeverageMiddleware()))
        reducer = LeverageReducer(labelHelper)
    }
}

/*
 * Builds the page's store with an empty middleware list and a reducer that shares the given label
 * helper.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper

open class SwapFreeInfoPageStore(
    labelHelper: LabelHelper
) : Store<SwapFreeInfoPageState, SwapFreeInfoPageAction, SwapFreeInfoPageNews>() {
    init {
        middlewares = emptyList()
        reducer = SwapFreeInfoPageReducer(labelHelper)
    }
}

/*
 * Screen text for trade search, empty until the screen-opened action fills it.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.State

data class TradeSearchState (
    val searchHint : String = "",
    val toolbarTitle : String = "",
): State

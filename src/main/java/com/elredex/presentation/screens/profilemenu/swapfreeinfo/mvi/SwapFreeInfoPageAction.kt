/*
 * Lists the two actions the reducer handles: opening the page and pressing back.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.Action

sealed class SwapFreeInfoPageAction : Action {
    object OnScreenOpened : SwapFreeInfoPageAction()
    object OnBackPressed : SwapFreeInfoPageAction()
}

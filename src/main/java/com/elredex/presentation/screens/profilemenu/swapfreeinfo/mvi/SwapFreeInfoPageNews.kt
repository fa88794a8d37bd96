/*
 * Holds the single one-off event, which the reducer emits when back is pressed.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.News

sealed class SwapFreeInfoPageNews : News {
    object ComeBack : SwapFreeInfoPageNews()
}

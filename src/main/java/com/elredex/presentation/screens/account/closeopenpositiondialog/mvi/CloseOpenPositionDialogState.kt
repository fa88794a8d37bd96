/*
 * Holds the dialog's display texts and profit colour. Each text starts empty and the colour starts
 * as green_400 until OnScreenOpened fills them.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

data class CloseOpenPositionDialogState(
    val title: String = "",
    val lotsTitle: String = "",
    val lotsValue: String = "",
    val priceTitle: String = "",
    val priceValue: String = "",
    val profitTitle: String = "",
    val profitValue: String = "",
    val profitColor: Int = R.color.green_400,
    val confirmTitle: String = "",
    val cancelTitle: String = ""
) : State

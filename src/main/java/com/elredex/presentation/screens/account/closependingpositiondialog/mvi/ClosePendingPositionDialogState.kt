/*
 * Holds every text the dialog shows. Each value is empty until the reducer's screen-opened branch
 * fills in the labels and values together.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.mvi

import com.elredex.presentation.base.mvi.State

data class ClosePendingPositionDialogState (
    val title: String = "",
    val lotsTitle: String = "",
    val lotsValue: String = "",
    val orderPriceTitle: String = "",
    val orderPriceValue: String = "",
    val currentPriceTitle: String = "",
    val currentPriceValue: String = "",
    val confirmTitle : String = "",
    val cancelTitle : String = ""
) : State

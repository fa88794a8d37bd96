/*
 * Holds the immutable display state of a closed-position dialog: a header model, the position id,
 * label and value string pairs for open time, close time, commission, swap, closer, take profit
 * and stop loss, plus a hint and a price label.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel

/**
 * Every field has a default of an empty string or a default header model, so the no-argument
 * constructor yields a blank state, and changes come through copy.
 */
data class ClosedPositionDialogState(
    val closedPositionHeaderData: AccountPositionsItemUiModel = AccountPositionsItemUiModel(),
    val positionIdValue: String = "",

    val openTimeLabel: String = "",
    val openTimeValue: String = "",

    val closeTimeLabel: String = "",
    val closeTimeValue: String = "",

    val commissionLabel: String = "",
    val commissionValue: String = "",

    val swapLabel: String = "",
    val swapValue: String = "",

    val closedByLabel: String = "",
    val closedByValue: String = "",

    val takeProfitLabel: String = "",
    val takeProfitValue: String = "",

    val stopLossLabel: String = "",
    val stopLossValue: String = "",

    val tpAndSlHint: String = "",

    val priceLabel: String = ""
) : State

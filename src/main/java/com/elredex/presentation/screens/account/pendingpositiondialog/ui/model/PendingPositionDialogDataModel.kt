/*
 * Immutable holder for a pending-position dialog: a positions-list header item, nullable ticket,
 * type, symbol and prices, plus the non-null placing time and a display flag.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel

/**
 * needShowStopLimitPrice is separate from stopLimitPrice, so the flag and a null price do not
 * depend on each other.
 */
data class PendingPositionDialogDataModel(
    val pendingPositionHeaderData: AccountPositionsItemUiModel,
    val pendingPositionTicket: Long?,
    val pendingPositionType: Int?,
    val pendingPositionSymbol: String?,
    val placingTime: String,
    val stopLimitPrice: Double?,
    val needShowStopLimitPrice: Boolean,
    val orderPrice: Double?,
    val takeProfitPrice: Double?,
    val stopLossPrice: Double?
)

/*
 * Carries what the open-position dialog displays: the positions-list header item plus ticket,
 * symbol, current price, open time, swap and exit prices.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel

data class OpenPositionDialogDataModel(
    val openPositionHeaderData: AccountPositionsItemUiModel,
    val openPositionTicket: Long?,
    val openPositionSymbol: String?,
    val currentPositionPrice: Double?,
    val openTime: String,
    val swap: String,
    val takeProfitPrice: Double?,
    val stopLossPrice: Double?,
)

/*
 * Immutable data for the closed-position dialog: the list item's header model, time, commission
 * and swap text, closing cause, and nullable take-profit and stop-loss prices.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel

data class ClosedPositionDialogDataModel(
    val closedPositionHeaderData: AccountPositionsItemUiModel,
    val openTime: String,
    val closeTime: String,
    val commission: String,
    val swap: String,
    val typeOfClosedBy: PositionsTypeOfClosedBy,
    val takeProfitPrice: Double?,
    val stopLossPrice: Double?
)

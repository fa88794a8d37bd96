/*
 * Holds the already formatted texts, profit colour and order type that the close dialog shows for
 * one open position.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType

data class CloseOpenPositionDialogDataModel(
    val positionId: Long,
    val positionSymbol: String,
    val lotsValue: String,
    val currentClosePrice: String,
    val profit: String,
    val profitColor: Int,
    val positionType: AccountOrderType
)

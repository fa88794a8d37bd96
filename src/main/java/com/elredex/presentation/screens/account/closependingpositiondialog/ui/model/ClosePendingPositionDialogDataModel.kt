/*
 * Carries one position's id, symbol and order type, with the lot count and both prices held as
 * ready-made strings.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType

data class ClosePendingPositionDialogDataModel(
    val positionId: Long,
    val positionSymbol: String,
    val lotsValue: String,
    val orderPrice: String,
    val currentPrice: String,
    val orderType: AccountOrderType
)

/*
 * Holds the whole render state of the pending-position dialog as one immutable value that
 * implements State, so each change makes a new copy instead of changing fields.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel

/**
 * Every property has a default, so PendingPositionDialogState() gives a valid initial state: the
 * enable flags start true, and the show and visible flags start false.
 * needShowCancelConfirmButtons is the only nullable flag, so it has three values, and its default
 * null differs from both true and false.
 */
data class PendingPositionDialogState(
    val pendingPositionHeaderData: AccountPositionsItemUiModel = AccountPositionsItemUiModel(),
    val positionIdValue: String = "",
    val placingTimeLabel: String = "",
    val placingTimeValue: String = "",
    val stopLimitPriceLabel: String = "",
    val needShowStopLimitBlock: Boolean = false,
    val needEnableStopLimitPrice: Boolean = true,
    val orderPriceLabel: String = "",
    val needEnableOrderPrice: Boolean = true,
    val takeProfitLabel: String = "",
    val needEnableTakeProfit: Boolean = true,
    val isTakeProfitClearButtonVisible: Boolean = false,
    val stopLossLabel: String = "",
    val needEnableStopLoss: Boolean = true,
    val isStopLossClearButtonVisible: Boolean = false,
    val tradeValueHint: String = "",
    val priceLabel: String = "",
    val needShowNonMarketTime: Boolean = false,
    val needShowCancelConfirmButtons: Boolean? = null,
    val needShowLoaderOfModify: Boolean = false,
    val clearButtonLabel: String = "",
    val closeButtonLabel: String = "",
    val cancelButtonLabel: String = "",
    val confirmButtonLabel: String = "",
    val nonMarketTimeLabel: String = "",
) : State

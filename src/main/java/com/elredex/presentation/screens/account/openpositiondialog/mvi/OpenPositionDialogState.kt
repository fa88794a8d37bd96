/*
 * Holds everything the open-position dialog shows as one immutable value: the header model, the
 * position id, text label and value pairs, and flags that switch the take-profit and stop-loss
 * inputs and their clear buttons, the modify loader and the non-market-time view. Every field has
 * a default, so a new instance is blank.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel

/**
 * Being a data class, copy() can change single fields. The two nullable flags start at null, so
 * "never set" stays distinct from false.
 */
data class OpenPositionDialogState(

    val openPositionHeaderData: AccountPositionsItemUiModel = AccountPositionsItemUiModel(),
    val positionIdValue: String = "",

    val openTimeLabel: String = "",
    val openTimeValue: String = "",

    val swapLabel: String = "",
    val swapValue: String = "",

    val takeProfitLabel: String = "",
    val needEnableTakeProfit: Boolean = true,
    val isTakeProfitClearButtonVisible: Boolean = false,

    val stopLossLabel: String = "",
    val needEnableStopLoss: Boolean = true,
    val isStopLossClearButtonVisible: Boolean = false,

    val tradeValueHint: String = "",

    val priceLabel: String = "",

    val needShowNonMarketTime: Boolean? = null,
    val needShowCancelConfirmButtons: Boolean?= null,
    val needShowLoaderOfModify: Boolean = false,

    val clearButtonLabel: String = "",
    val closeButtonLabel: String = "",
    val cancelButtonLabel: String = "",
    val confirmButtonLabel: String = "",

    val nonMarketTimeLabel: String = ""

) : State

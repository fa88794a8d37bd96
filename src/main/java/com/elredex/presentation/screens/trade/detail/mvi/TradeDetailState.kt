/*
 * Holds what the trade-detail screen shows; every field starts blank or as a default card until
 * the reducer fills it from actions.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel

data class TradeDetailState(
    val tradeButtonTitle: String = "",
    val accountCardUiModel: TradeAccountCardUiModel = TradeAccountCardUiModel(),
    val instrumentIconUrl: String = "",
    val instrumentIconDefaultUrl: String = "",
    val instrumentTitle: String = "",
) : State

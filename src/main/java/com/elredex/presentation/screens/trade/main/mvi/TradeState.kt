/*
 * Immutable trade screen state holding the account card model and whether account data is loading.
 * The defaults give an empty card that is not loading.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel

data class TradeState(
    val accountCardUiModel: TradeAccountCardUiModel = TradeAccountCardUiModel(),
    val isLoadingAccountData: Boolean = false,
) : State

/*
 * Holds the immutable screen state that MarketsReducer copies on every action. The defaults give
 * empty UI models and both loading flags off.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUIModel

data class MarketsState(
    val marketsUIModel: MarketsUIModel = MarketsUIModel(),
    val accountCardUiModel: MarketsAccountCardUiModel = MarketsAccountCardUiModel(),
    val isLoadingAccountData: Boolean = false,
    val isSkeletonLoading: Boolean = false
) : State {
    /**
     * Overrides toString by hand, printing the same four fields in declaration order. Any field
     * added later must also be added here.
     */
    override fun toString(): String {
        return "MarketsState(marketsUIModel=$marketsUIModel, accountCardUiModel=$accountCardUiModel, isLoadingAccountData=$isLoadingAccountData, isSkeletonLoading=$isSkeletonLoading)"
    }
}

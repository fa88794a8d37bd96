/*
 * Wires the bonuses screen into BaseViewModel by supplying its state, action and news flows and
 * the store injected through the constructor.
 */
package com.elredex.presentation.screens.bonuses.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.bonuses.mvi.BonusesAction
import com.elredex.presentation.screens.bonuses.mvi.BonusesNews
import com.elredex.presentation.screens.bonuses.mvi.BonusesState
import com.elredex.presentation.screens.bonuses.mvi.BonusesStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BonusesViewModel(
    bonusesStore: BonusesStore
) : BaseViewModel<BonusesState, BonusesAction, BonusesNews>() {

    override val stateFlow: MutableStateFlow<BonusesState> = MutableStateFlow(BonusesState())
    /**
     * A default MutableSharedFlow has no replay or buffer, so emit suspends until current
     * collectors take each value and drops the value when none are subscribed.
     */
    override val actionFlow: MutableSharedFlow<BonusesAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<BonusesNews> = MutableSharedFlow()
    override val store: BonusesStore = bonusesStore
}

/*
 * Supplies BaseViewModel with the state, action and news flows and the store for the fixed-rate
 * screen, and declares no behaviour of its own.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateNews
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateState
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class FixedRateViewModel(
    fixedRateStore: FixedRateStore
) : BaseViewModel<FixedRateState, FixedRateAction, FixedRateNews>() {

    /**
     * Starts from a default FixedRateState, so a collector sees that value before the store emits
     * anything.
     */
    override val stateFlow: MutableStateFlow<FixedRateState> = MutableStateFlow(FixedRateState())

    /**
     * These shared flows have no replay and no buffer, so an action or news item emitted while
     * nothing collects is dropped, not queued.
     */
    override val actionFlow: MutableSharedFlow<FixedRateAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<FixedRateNews> = MutableSharedFlow()

    override val store: FixedRateStore = fixedRateStore
}

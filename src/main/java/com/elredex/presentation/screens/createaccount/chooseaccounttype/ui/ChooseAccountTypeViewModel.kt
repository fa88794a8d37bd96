/*
 * Binds ChooseAccountTypeStore to the BaseViewModel contract by supplying the store and three
 * flows. The state flow starts from a default ChooseAccountTypeState, and the action and news
 * flows are shared flows. How these flows are linked to the store is decided by BaseViewModel.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeState
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChooseAccountTypeViewModel(
    chooseAccountTypeStore: ChooseAccountTypeStore
) : BaseViewModel<ChooseAccountTypeState, ChooseAccountTypeAction, ChooseAccountTypeNews>() {
    /**
     * A StateFlow always holds a current value, so collectors get ChooseAccountTypeState() at
     * once, before any change.
     */
    override val stateFlow: MutableStateFlow<ChooseAccountTypeState> = MutableStateFlow(ChooseAccountTypeState())
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the value,
     * and a value emitted with no subscribers is dropped.
     */
    override val actionFlow: MutableSharedFlow<ChooseAccountTypeAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ChooseAccountTypeNews> = MutableSharedFlow()
    override val store: ChooseAccountTypeStore = chooseAccountTypeStore
}

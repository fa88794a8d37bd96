/*
 * Connects the confirm-code MVI types to BaseViewModel by supplying its state, action and news
 * flows and the injected ConfirmCodeStore.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeState
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore

class ConfirmCodeViewModel(
    confirmCodeStore: ConfirmCodeStore
) : BaseViewModel<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews>() {
    /**
     * The flow starts from a default ConfirmCodeState, so a collector receives a value at once. A
     * StateFlow keeps only the latest value and skips values equal to the current one.
     */
    override val stateFlow: MutableStateFlow<ConfirmCodeState> = MutableStateFlow(ConfirmCodeState())

    /**
     * A MutableSharedFlow with default settings has no replay and no buffer, and the same holds
     * for newsFlow. Values emitted while nothing collects are dropped. Emit suspends until every
     * current subscriber has taken the value.
     */
    override val actionFlow: MutableSharedFlow<ConfirmCodeAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<ConfirmCodeNews> = MutableSharedFlow()

    override val store: ConfirmCodeStore = confirmCodeStore
}

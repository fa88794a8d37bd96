/*
 * Gives BaseViewModel the injected NonMarketTimeDialogStore and the flows it uses for state,
 * actions and news.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogAction
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogNews
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogState
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NonMarketTimeDialogViewModel(
    override val store: NonMarketTimeDialogStore
) : BaseViewModel<NonMarketTimeDialogState, NonMarketTimeDialogAction, NonMarketTimeDialogNews>() {
    /**
     * Holds a default-constructed state until a new one is emitted.
     */
    override val stateFlow = MutableStateFlow(NonMarketTimeDialogState())
    /**
     * Both shared flows have no replay and no buffer, so an emission waits for every current
     * subscriber and is dropped if none is collecting.
     */
    override val actionFlow = MutableSharedFlow<NonMarketTimeDialogAction>()
    override val newsFlow = MutableSharedFlow<NonMarketTimeDialogNews>()
}

/*
 * Connects the blocked-user store to the shared base view model by supplying its flows. State
 * starts as a default BlockedUserState. Actions and news go through shared flows with no replay,
 * so news emitted while nothing collects is lost.
 */
package com.elredex.presentation.screens.blockeduser.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserNews
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserState
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BlockedUserViewModel(blockedUserStore: BlockedUserStore) :
    BaseViewModel<BlockedUserState, BlockedUserAction, BlockedUserNews>() {
    /**
     * A StateFlow keeps only the latest state and skips a new state equal to the current one.
     */
    override val stateFlow: MutableStateFlow<BlockedUserState> =
        MutableStateFlow(BlockedUserState())
    override val actionFlow = MutableSharedFlow<BlockedUserAction>()
    override val newsFlow = MutableSharedFlow<BlockedUserNews>()
    /**
     * The store is injected through the constructor.
     */
    override val store: BlockedUserStore = blockedUserStore
}

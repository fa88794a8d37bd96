/*
 * Gives the base view model the injected reset-email store and three flows: one for state, one for
 * incoming actions and one for outgoing news.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailNews
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailState
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ResetPasswordEmailViewModel(
    resetPasswordEmailStore: ResetPasswordEmailStore
) : BaseViewModel<ResetPasswordEmailState, ResetPasswordEmailAction, ResetPasswordEmailNews>() {
    /**
     * A state flow always holds a value, so a new collector gets the default state at once.
     */
    override val stateFlow: MutableStateFlow<ResetPasswordEmailState> = MutableStateFlow(
        ResetPasswordEmailState()
    )
    /**
     * No replay and no buffer: emit waits for active collectors, and a late collector sees no
     * earlier actions.
     */
    override val actionFlow: MutableSharedFlow<ResetPasswordEmailAction> = MutableSharedFlow()
    /**
     * News uses the same setup, so an event emitted while nothing collects is lost rather than
     * kept.
     */
    override val newsFlow: MutableSharedFlow<ResetPasswordEmailNews> = MutableSharedFlow()
    override val store: ResetPasswordEmailStore = resetPasswordEmailStore
}

/*
 * Connects the registration account store to the shared base view model and supplies the three
 * flows it works with. The state flow starts from a default RegistrationAccountState. News and
 * actions use shared flows with no replay.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountNews
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountState
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RegistrationAccountViewModel(
    override val store: RegistrationAccountStore
) : BaseViewModel<RegistrationAccountState, RegistrationAccountAction, RegistrationAccountNews>() {

    override val stateFlow = MutableStateFlow(RegistrationAccountState())
    /**
     * With the default zero replay and no buffer, news emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    override val newsFlow = MutableSharedFlow<RegistrationAccountNews>()
    override val actionFlow = MutableSharedFlow<RegistrationAccountAction>()
}

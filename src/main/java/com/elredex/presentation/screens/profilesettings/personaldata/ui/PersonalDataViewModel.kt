/*
 * Connects the personal data MVI store to the flows the base view model exposes. State starts from
 * a default PersonalDataState. News and actions use MutableSharedFlow with no replay or buffer, so
 * a value emitted while nothing collects is dropped, and emit suspends until current collectors
 * take it.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataState
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PersonalDataViewModel(
    personalDataStore: PersonalDataStore
) : BaseViewModel<PersonalDataState, PersonalDataAction, PersonalDataNews>() {

    override val stateFlow = MutableStateFlow(PersonalDataState())
    override val newsFlow = MutableSharedFlow<PersonalDataNews>()
    override val actionFlow = MutableSharedFlow<PersonalDataAction>()
    override val store: PersonalDataStore = personalDataStore

}

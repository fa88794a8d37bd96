/*
 * Creates the screen's MVI streams and hands them, with the injected store, to BaseViewModel.
 * State starts from a default ChangeLanguagePageState, so a value exists before the store produces
 * any. News and actions use shared flows with no replay and no buffer, so an emission reaches only
 * the collectors present at that moment and is lost if there are none.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageState
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangeLanguagePageViewModel(changeLanguagePageStore: ChangeLanguagePageStore) :
    BaseViewModel<ChangeLanguagePageState, ChangeLanguagePageAction, ChangeLanguagePageNews>() {

    override val stateFlow = MutableStateFlow(ChangeLanguagePageState())
    override val newsFlow = MutableSharedFlow<ChangeLanguagePageNews>()
    override val actionFlow = MutableSharedFlow<ChangeLanguagePageAction>()
    override val store = changeLanguagePageStore
}

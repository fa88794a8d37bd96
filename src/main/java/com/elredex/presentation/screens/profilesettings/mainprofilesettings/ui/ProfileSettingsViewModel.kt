/*
 * Gives BaseViewModel the concrete state, action and news flows and the injected store for the
 * profile settings screen. This class has no logic of its own. Fragment listeners send actions in
 * through obtainAction.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsNews
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsState
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileSettingsViewModel(
    profileSettingsStore: ProfileSettingsStore
) : BaseViewModel<ProfileSettingsState, ProfileSettingsAction, ProfileSettingsNews>() {

    /**
     * State starts from a default ProfileSettingsState, so a collector receives a value at once,
     * before the store emits anything.
     */
    override val stateFlow: MutableStateFlow<ProfileSettingsState> = MutableStateFlow(ProfileSettingsState())
    /**
     * Created with no replay and no buffer. An emit suspends until every current collector takes
     * the value, and a value emitted while nothing collects is lost.
     */
    override val actionFlow: MutableSharedFlow<ProfileSettingsAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ProfileSettingsNews> = MutableSharedFlow()
    /**
     * The store is handed in by the constructor, which lets Koin supply it when the factory builds
     * this view model.
     */
    override val store: ProfileSettingsStore = profileSettingsStore

}

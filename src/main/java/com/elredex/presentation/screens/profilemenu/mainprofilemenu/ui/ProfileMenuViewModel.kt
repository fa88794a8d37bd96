/*
 * Connects the profile menu's MVI parts to BaseViewModel: a state flow seeded with a default
 * ProfileMenuState, flows for incoming actions and outgoing news, and the injected
 * ProfileMenuStore.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import utils.DimensionUtils

import kotlinx.coroutines.flow.MutableSharedFlow as MutableFlow
import kotlinx.coroutines.flow.MutableStateFlow as StateFlow

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuNews
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuState
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore

import helpers.BooleanUtils

class ProfileMenuViewModel(
    profileMenuStore: ProfileMenuStore,
) : BaseViewModel<ProfileMenuState, ProfileMenuAction, ProfileMenuNews>() {
    /**
     * StateFlow here is an alias for MutableStateFlow. It starts from ProfileMenuState(), so
     * collectors receive a value before any action arrives.
     */
    override val stateFlow: StateFlow<ProfileMenuState> = DimensionUtils.stateFlowOf(ProfileMenuState())
    /**
     * MutableFlow is an alias for MutableSharedFlow. With default arguments there is no replay or
     * buffer, so a value emitted while nobody collects is lost.
     */
    override val actionFlow: MutableFlow<ProfileMenuAction> = MutableFlow()
    override val newsFlow: MutableFlow<ProfileMenuNews> = MutableFlow()
    override val store: ProfileMenuStore = profileMenuStore
}

/*
 * Defines the actions in the TIN page's MVI loop: the user inputs, and the outcomes
 * ChangeTinPageMiddleware returns after a save attempt.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ChangeTinPageAction : Action {

    // UI actions
    data class OnScreenOpened(val tinValue: String) : ChangeTinPageAction()
    object OnBackPressed : ChangeTinPageAction()
    data class OnTinChanged(val newTinValue: String) : ChangeTinPageAction()
    data class OnSaveTinClicked(val tinValue: String) : ChangeTinPageAction()


    object AddingTinToUserSuccess : ChangeTinPageAction()

    /**
     * Both messages default to empty, so the exception path can build it with no arguments; the
     * general message joins every error except the TIN one.
     */
    data class AddingTinToUserFailure(
        val errorMessageTin: String = "",
        val errorMessageGeneral: String = ""
    ) : ChangeTinPageAction()



    // Validation error
    object TinNumberIsEmpty : ChangeTinPageAction()

    // Errors
    object ErrorNetworkConnection : ChangeTinPageAction()
}

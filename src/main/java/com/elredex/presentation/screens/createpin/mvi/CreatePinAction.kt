/*
 * Lists the actions the create-pin screen can dispatch: opening with its flow type, digit entry,
 * removal, back press and hiding.
 */
package com.elredex.presentation.screens.createpin.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType

sealed class CreatePinAction : Action {

    /**
     * CreatePinMiddleware maps this type to the analytics label it tracks.
     */
    data class OnScreenOpened(
        val createPinType: CreatePinType
    ) : CreatePinAction()

    data class OnPinClicked(
        val value: String
    ) : CreatePinAction()

    object OnRemoveButtonClicked : CreatePinAction()

    object OnBackPressed : CreatePinAction()

    object OnHideScreen : CreatePinAction()

}

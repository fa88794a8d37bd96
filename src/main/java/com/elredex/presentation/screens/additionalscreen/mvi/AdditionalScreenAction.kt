/*
 * Closed set of actions fed to the additional-screen reducer: setup data, screen and button
 * events, and two navigation requests. Being sealed, a `when` over it can be exhaustive.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenUiModel

sealed class AdditionalScreenAction : Action {
    data class SetupAdditionalScreen(val model: AdditionalScreenUiModel) : AdditionalScreenAction()
    /**
     * The shown reducer handles only setup, OpenMainPage and OpenSpa, so this and both button
     * clicks reach its else branch and change neither state nor news.
     */
    data class OnScreenOpened(val type: AdditionalScreenType) : AdditionalScreenAction()
    object OnActionButtonClicked : AdditionalScreenAction()
    object OnSkipButtonClicked : AdditionalScreenAction()
    object OpenMainPage : AdditionalScreenAction()
    data class OpenSpa(val endpointType: SpaEndpointType) : AdditionalScreenAction()
}

/*
 * Lists the inputs the verification stub screen accepts, as a sealed class so that a when over
 * them can be exhaustive. Opening the screen carries its argument. A ready UI model can be passed
 * in to set up the screen. Two button actions and a back action carry no data. Opening an SPA page
 * takes an endpoint type, a fallback title and optional locale and parameter settings.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenUiModel

sealed class VerificationStubScreenAction : Action {
    data class OnScreenOpened(
        val args: VerificationStubScreenArgument
    ) : VerificationStubScreenAction()
    object OnActionButtonClicked : VerificationStubScreenAction()
    object OnSkipButtonClicked : VerificationStubScreenAction()
    data class SetupVerificationStubScreen(val model: VerificationStubScreenUiModel): VerificationStubScreenAction()
    object OpenBackPage : VerificationStubScreenAction()
    /**
     * Locale scenario and params may be null, so an SPA can be opened with just an endpoint and a
     * title.
     */
    data class OpenSpa(
        val endpointType: SpaEndpointType,
        val defaultTitle: String,
        val spaLocaleScenario: SpaLocaleScenario?,
        val spaParams: SpaParams?
    ) : VerificationStubScreenAction()
}

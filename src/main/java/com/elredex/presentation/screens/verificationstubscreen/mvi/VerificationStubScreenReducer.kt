/*
 * Turns screen actions into an optional new state and an optional one-off news event, using two
 * separate when blocks joined into a Pair. Only SetupVerificationStubScreen yields a state, and
 * only OpenBackPage and OpenSpa yield news. Every other action, such as OnScreenOpened or the
 * click actions the fragment sends, returns null on both sides.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario

class VerificationStubScreenReducer :
    Reducer<VerificationStubScreenState, VerificationStubScreenAction, VerificationStubScreenNews> {

    override suspend fun reduce(
        state: VerificationStubScreenState,
        action: VerificationStubScreenAction
    ): Pair<VerificationStubScreenState?, VerificationStubScreenNews?> = when (action) {
        is VerificationStubScreenAction.SetupVerificationStubScreen -> {
            // Replaces all five display fields at once with the values from the action's model.
            state.copy(
                icon = action.model.icon,
                title = action.model.title,
                description = action.model.description,
                actionButtonLabel = action.model.actionButtonLabel,
                skipButtonLabel = action.model.skipButtonLabel
            )
        }
        else -> null
    } to when (action) {
        is VerificationStubScreenAction.OpenBackPage -> {
            VerificationStubScreenNews.ComeBack
        }
        is VerificationStubScreenAction.OpenSpa -> {
            // Builds the route to the SPA screen from the additional screen's directions, and uses
            // MainPage when the action carries no locale scenario.
            VerificationStubScreenNews.OpenScreen(
                AdditionalScreenFragmentDirections.additionalScreenToSpa(
                    SpaArgument(
                        defaultTitle = action.defaultTitle,
                        endpoint = action.endpointType,
                        localeScenario = action.spaLocaleScenario ?: SpaLocaleScenario.MainPage,
                        params = action.spaParams
                    )
                )
            )
        }
        else -> null
    }
}

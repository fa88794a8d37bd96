/*
 * Maps each additional-screen action to an optional new state and an optional one-shot news,
 * returned together as a pair where null means no change or nothing to emit. Setup copies the
 * display fields from a UI model into the state. The two navigation actions build Navigation
 * component directions, and the SPA action first resolves a title through the label helper.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import kotlin.Pair
import labels.LabelHelper

class AdditionalScreenReducer(
    private val labelHelper: LabelHelper
) : Reducer<AdditionalScreenState, AdditionalScreenAction, AdditionalScreenNews> {

    override suspend fun reduce(
        state: AdditionalScreenState,
        action: AdditionalScreenAction
    ): Pair<AdditionalScreenState?, AdditionalScreenNews?> {
        // Both start null, so any action that is not matched below returns (null, null).
        var additionalScreenState: AdditionalScreenState? = null
        var additionalScreenNews: AdditionalScreenNews? = null
        when (action) {

            is AdditionalScreenAction.SetupAdditionalScreen -> {
                // copy leaves every state field not listed here unchanged.
                additionalScreenState = state.copy(
                    icon = action.model.icon,
                    title = action.model.title,
                    description = action.model.description,
                    infoList = action.model.infoList,
                    info = action.model.info,
                    actionButtonLabel = action.model.actionButtonLabel,
                    skipButtonLabel = action.model.skipButtonLabel
                )

            }

            is AdditionalScreenAction.OpenMainPage -> {
                additionalScreenNews = AdditionalScreenNews.OpenScreen(
                    navDirections = AdditionalScreenFragmentDirections.additionalScreenToMainPage()
                )
            }
            is AdditionalScreenAction.OpenSpa -> {
                // The endpoint's label key is turned into text here and passed on as the SPA
                // screen's defaultTitle.
                val titleLabel = labelHelper.getLabel(action.endpointType.getSpaTitleLabelKey())
                additionalScreenNews = AdditionalScreenNews.OpenScreen(
                    navDirections = AdditionalScreenFragmentDirections.additionalScreenToSpa(
                        SpaArgument(
                            defaultTitle = titleLabel,
                            endpoint = action.endpointType,
                            localeScenario = SpaLocaleScenario.MainPage
                        )
                    )
                )
            }
            else -> {}
        }
        // For any action at most one of the two values is non-null.
        return Pair(additionalScreenState, additionalScreenNews)
    }
}

/*
 * Maps each dialog action to a pair of an optional new state and optional news. The show action
 * copies its payload into the state and emits no news. The close and SPA actions leave the state
 * null and emit news; for the SPA actions, openSpaScreen builds that news as a NavDirections from
 * the main page to the SPA screen. Any other action yields two nulls.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import kotlin.Pair
import labels.LabelHelper

class GracePeriodNotifierDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<GracePeriodNotifierDialogState, GracePeriodNotifierDialogAction, GracePeriodNotifierDialogNews> {
    override suspend fun reduce(
        state: GracePeriodNotifierDialogState,
        action: GracePeriodNotifierDialogAction
    ): Pair<GracePeriodNotifierDialogState?, GracePeriodNotifierDialogNews?> {
        // Both values are assigned exactly once in every branch, so the compiler checks that each
        // case sets them before the return.
        val newState: GracePeriodNotifierDialogState?
        val news: GracePeriodNotifierDialogNews?
        when (action) {
            is GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog -> {
                newState = state.copy(
                    title = action.title,
                    description = action.description,
                    daysLeftLabel = action.daysLeftLabel,
                    daysLeftLabelEnabled = action.daysLeftLabelEnabled,
                    days = action.days,
                    daysColorId = action.daysColorId,
                    daysEnabled = action.daysEnabled,
                    verifyButtonLabel = action.verifyButtonLabel,
                    laterButtonLabel = action.laterButtonLabel
                )
                news = null
            }

            is GracePeriodNotifierDialogAction.OpenSpaVerificationScreen -> {
                newState = null
                // Verification uses the MainPage locale scenario and the default NOTHING remote
                // scenario.
                news = openSpaScreen(
                    type = SpaEndpointType.SPA_VERIFICATION,
                    scenario = SpaLocaleScenario.MainPage
                )
            }

            is GracePeriodNotifierDialogAction.OpenSpaPersonalDetailsScreen -> {
                newState = null
                // Personal details uses the General locale scenario and forwards the remote
                // scenario carried by the action.
                news = openSpaScreen(
                    type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                    scenario = SpaLocaleScenario.General,
                    remoteScenario = action.remoteScenario
                )
            }

            is GracePeriodNotifierDialogAction.CloseNotifiersGracePeriodDialog -> {
                newState = null
                news = GracePeriodNotifierDialogNews.CloseNotifierGracePeriodDialog
            }

            else -> {
                // OnScreenOpened and OnVerifyClicked land here and produce neither state nor news.
                newState = null
                news = null
            }
        }

        return Pair(newState, news)
    }

    /**
     * Builds a main-page-to-SPA navigation. Its default title is the label looked up for the
     * endpoint's title key, and the remote scenario is wrapped in SpaParams.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING
    ): GracePeriodNotifierDialogNews {
        val direction = MainPageFragmentDirections.mainPageToSpa(
            SpaArgument(
                defaultTitle = labelHelper.getLabel(getSpaTitleLabelKey(type)),
                endpoint = type,
                localeScenario = scenario,
                params = SpaParams(
                    remoteScenario = remoteScenario
                )
            )
        )

        // The direction always goes out as OpenScreen news, so the null default of navDirections
        // is never used here.
        return GracePeriodNotifierDialogNews.OpenScreen(navDirections = direction)
    }
}

/*
 * Turns grace-period info dialog actions into a new state and an optional news item.
 * ShowInfoDialog copies its five fields into state. The SPA and close actions leave state null and
 * set news instead. openSpaScreen looks up a localized title through LabelHelper and builds
 * navigation from the profile menu to the SPA screen. Any other action returns a pair of nulls.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import labels.LabelHelper

class GracePeriodInfoDialogReducer(
    private val labelHelper: LabelHelper,
): Reducer<GracePeriodInfoDialogState, GracePeriodInfoDialogAction, GracePeriodInfoDialogNews> {

    override suspend fun reduce(
        state: GracePeriodInfoDialogState,
        action: GracePeriodInfoDialogAction
    ): Pair<GracePeriodInfoDialogState?, GracePeriodInfoDialogNews?> {
        // Each when branch sets this as a side effect, so the state and the news are chosen
        // together in one pass.
        var news: GracePeriodInfoDialogNews? = null
        val newState = when(action) {
            is GracePeriodInfoDialogAction.ShowInfoDialog -> state.copy(
                title = action.title,
                titleEnabled = action.titleEnabled,
                description = action.description,
                descriptionEnabled = action.descriptionEnabled,
                buttonLabel = action.buttonLabel,
            )
            is GracePeriodInfoDialogAction.OpenSpaVerificationScreen -> {
                news = openSpaScreen(
                    type = SpaEndpointType.SPA_VERIFICATION,
                    scenario = SpaLocaleScenario.MainPage
                )
                // Branches that only navigate return null state, so the pair carries just the
                // news.
                null
            }
            is GracePeriodInfoDialogAction.OpenSpaPersonalDetailsScreen -> {
                news = openSpaScreen(
                    type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                    scenario = SpaLocaleScenario.General,
                    remoteScenario = action.remoteScenario,
                )
                null
            }
            is GracePeriodInfoDialogAction.CloseInfoDialog -> {
                news = GracePeriodInfoDialogNews.CloseInfoDialog
                null
            }
            else -> null
        }
        return Pair(newState, news)
    }

    /**
     * Builds the OpenScreen news for one SPA endpoint. For example,
     * OpenSpaPersonalDetailsScreen(remoteScenario = r) yields a SpaArgument with endpoint
     * SPA_PERSONAL_DETAILS, locale scenario General and params.remoteScenario = r. The
     * verification case passes MainPage and keeps the default NOTHING.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING,
    ): GracePeriodInfoDialogNews {
        // The default title is looked up by endpoint type, so each SPA screen gets its own label.
        val title = labelHelper.getLabel(getSpaTitleLabelKey(type))
        val additionalParams = SpaParams(remoteScenario = remoteScenario)
        val spaArgument = SpaArgument(
            defaultTitle = title,
            endpoint = type,
            localeScenario = scenario,
            params = additionalParams,
        )
        val navDirections = ProfileMenuFragmentDirections.profileMenuToSpa(spaArguments = spaArgument)
        return GracePeriodInfoDialogNews.OpenScreen(navDirections)
    }

}

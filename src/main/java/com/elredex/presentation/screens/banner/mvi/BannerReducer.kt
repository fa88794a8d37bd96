/*
 * Maps banner actions to an optional new state and optional news; only OnScreenOpened changes
 * state, while the rest emit news or nothing.
 */
package com.elredex.presentation.screens.banner.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.banner.ui.BannerFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import html.parseHtml
import html.replaceUrlSpans

class BannerReducer : Reducer<BannerState, BannerAction, BannerNews> {

    override suspend fun reduce(state: BannerState, action: BannerAction): Pair<BannerState?, BannerNews?> {
        return when {
            // Copies the banner fields into state; the description is parsed from HTML and its URL
            // spans replaced before it is stored as a Spanned.
            action is BannerAction.OnScreenOpened -> state.copy(
                bannerIconUrl = action.promotionBannerModel.imageUrl,
                bannerTitle = action.promotionBannerModel.title,
                bannerDescription = action.promotionBannerModel.description.parseHtml().replaceUrlSpans(),
                buttonLabel = action.promotionBannerModel.buttonLabel,
            ) to null
            // Back emits only ComeBack news, and the state slot stays null.
            action is BannerAction.OnBackPressed -> null to BannerNews.ComeBack
            action is BannerAction.OpenSpaFlow -> null to BannerNews.OpenScreen(
                BannerFragmentDirections.bannerToSpa(SpaArgument(action.spaTitle, action.spaEndpoint))
            )
            // For example, activeAccountId "42" builds SpaArgument(title, endpoint, params =
            // SpaParams("42")) for the bannerToSpa directions.
            action is BannerAction.OpenSpaFlowWithAccount -> null to BannerNews.OpenScreen(
                BannerFragmentDirections.bannerToSpa(SpaArgument(action.spaTitle, action.spaEndpoint, params = SpaParams(action.activeAccountId)))
            )
            action is BannerAction.ShowErrorMessage -> null to BannerNews.ShowError(action.errorMessage)
            else -> null to null
        }
    }

}

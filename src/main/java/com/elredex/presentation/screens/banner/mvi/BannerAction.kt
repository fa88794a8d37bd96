/*
 * Inputs of the banner store; BannerReducer maps each one to a new state, a news event, or
 * nothing.
 */
package com.elredex.presentation.screens.banner.mvi

import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action

sealed class BannerAction : Action {
    data class OnScreenOpened(val promotionBannerModel: PromotionBannerModel) : BannerAction()
    /**
     * BannerReducer ignores this action, returning neither state nor news.
     */
    object OnButtonClicked : BannerAction()
    object OnBackPressed : BannerAction()
    data class OpenSpaFlow(
        val spaTitle: String,
        val spaEndpoint: SpaEndpointType
    ) : BannerAction()
    /**
     * Like OpenSpaFlow, but the account id also reaches the SPA screen as SpaParams.
     */
    data class OpenSpaFlowWithAccount(
        val spaTitle: String,
        val spaEndpoint: SpaEndpointType,
        val activeAccountId: String
    ) : BannerAction()
    data class ShowErrorMessage(val errorMessage: String) : BannerAction()
}

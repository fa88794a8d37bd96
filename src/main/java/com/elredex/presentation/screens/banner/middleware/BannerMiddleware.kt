/*
 * Handles banner-screen actions in two steps. OnScreenOpened stores the promotion banner, tracks
 * an analytics event and caches the active account id. OnButtonClicked then reads that cached
 * state to return an action that opens an SPA flow, with or without the account id, or an
 * error-message action. Any other action yields null.
 */
package com.elredex.presentation.screens.banner.middleware

import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.banner.mvi.BannerAction
import analytics.AnalyticsUseCase
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper

internal class BannerMiddleware(
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val labelHelper: LabelHelper
) : Middleware<BannerAction>() {

    /**
     * Stays null until OnScreenOpened arrives. A click before that produces the error action.
     */
    var promotionBannerModel: PromotionBannerModel? = null
    /**
     * An empty string means no account is known. A failed lookup also leaves it empty.
     */
    var activeAccountId = ""

    private suspend fun getAccountId() {
        activeAccountId = when (val result = getActiveCachedAccountUseCase()) {
            is Result.Success -> result.value.id
            is Result.Failure -> ""
        }
    }

    /**
     * Returns the error action if the banner or its endpoint is null. Otherwise the title label is
     * looked up by the endpoint's key.
     */
    private suspend fun needOpenSpaFlow() =
        promotionBannerModel?.actionEndpoint?.let {
            BannerAction.OpenSpaFlow(
                labelHelper.get(getSpaTitleLabelKey(it)),
                it
            )
        } ?: showErrorMessage()

    /**
     * Account-bound endpoints need a cached id. For example, SPA_CHANGE_BALANCE with an empty id
     * returns ShowErrorMessage.
     */
    private suspend fun needOpenSpaFlowWithAccount(spaEndpointType: SpaEndpointType) =
        if (activeAccountId.isNotEmpty()) {
            BannerAction.OpenSpaFlowWithAccount(
                labelHelper.get(getSpaTitleLabelKey(spaEndpointType)),
                spaEndpointType,
                activeAccountId
            )
        } else showErrorMessage()

    private suspend fun showErrorMessage() =
        BannerAction.ShowErrorMessage(labelHelper.get("mobile.error.default"))

    override suspend fun effect(action: BannerAction) = when (action) {
        is BannerAction.OnScreenOpened -> {
            promotionBannerModel = action.promotionBannerModel
            sendAnalyticsEvent.track(AnalyticsEvent.OpenPromoBanner(promotionBannerModel?.id ?: ""))
            // The account id is fetched after the analytics event is tracked. It is only set once
            // this call finishes.
            getAccountId()
            null
        }
        is BannerAction.OnButtonClicked -> {
            val endPoint = promotionBannerModel?.actionEndpoint
            val endPointTypes = listOf(
                SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT,
                SpaEndpointType.SPA_CHANGE_BALANCE, SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT)
            // Only the four listed endpoints are treated as needing an account. Any other
            // endpoint, including null, goes to needOpenSpaFlow.
            val spaEndPointType = endPointTypes.firstOrNull { it == endPoint }
            // Endpoints outside the list are tracked with an empty type string.
            sendAnalyticsEvent.track(AnalyticsEvent.ClickBannerButton(spaEndPointType?.type ?: ""))
            when (spaEndPointType) {
                null -> needOpenSpaFlow()
                else -> needOpenSpaFlowWithAccount(spaEndPointType)
            }
        }
        else -> null
    }
}

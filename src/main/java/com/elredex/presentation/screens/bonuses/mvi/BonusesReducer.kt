/*
 * Maps each bonuses screen action to a pair of an optional new state and an optional one-off news
 * event. Opening the screen fills the state with localized titles from the label helper. Each of
 * the four menu clicks looks up an SPA endpoint's title and wraps it with that endpoint in
 * directions to the SPA screen. Back yields a return event.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.bonuses.ui.BonusesFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import labels.LabelHelper

class BonusesReducer(private val labelHelper: LabelHelper) : Reducer<BonusesState, BonusesAction, BonusesNews> {
    /**
     * Every branch sets exactly one half of the pair, so callers get either a new state or an
     * event, never both.
     */
    override suspend fun reduce(state: BonusesState, action: BonusesAction): Pair<BonusesState?, BonusesNews?> {
        // Only the screen-opened action produces a new state; other actions leave it null
        var resultState: BonusesState? = null
        var resultNews: BonusesNews? = null
        when (action) {
            is BonusesAction.OnScreenOpened -> {
                // Copying keeps any state fields not listed here. The titles are re-read from
                // labels on every opening, and needShowRaF comes straight from the action:
                // OnScreenOpened(false) stores false.
                resultState = state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.bonuses.toolbar_title"),
                    tradingContestsTitle = labelHelper.getLabel("mobile.bonuses.trading_contests"),
                    receiveBonusesTitle = labelHelper.getLabel("mobile.bonuses.receive_bonuses"),
                    promoCodeTitle = labelHelper.getLabel("mobile.bonuses.promo_code"),
                    referFriendsTitle = labelHelper.getLabel("mobile.bonuses.refer_friends"),
                    needShowRaF = action.needShowRaF,
                )
            }
            is BonusesAction.OnBackPressed -> {
                // Back changes nothing in the state, because resultState stays null.
                resultNews = BonusesNews.ComeBack
            }
            is BonusesAction.OnTradingContestsClicked -> {
                // The default title is looked up with the endpoint's own label key, so the SPA
                // screen's fallback title matches the section being opened.
                val title = labelHelper.getLabel(SpaEndpointType.SPA_TRADING_AND_PROMOTIONS.getSpaTitleLabelKey())
                // The error message keeps its default and only the directions are filled in. The
                // other three click branches repeat this with a different endpoint.
                resultNews = BonusesNews.OpenScreenWithPossibleError(
                    navDirections = BonusesFragmentDirections.bonusesToSpa(
                        SpaArgument(
                            defaultTitle = title,
                            endpoint = SpaEndpointType.SPA_TRADING_AND_PROMOTIONS
                        )
                    )
                )
            }
            is BonusesAction.OnReceiveBonusesClicked -> {
                val title = labelHelper.getLabel(SpaEndpointType.SPA_RECEIVED_BONUSES.getSpaTitleLabelKey())
                resultNews = BonusesNews.OpenScreenWithPossibleError(
                    navDirections = BonusesFragmentDirections.bonusesToSpa(
                        SpaArgument(
                            defaultTitle = title,
                            endpoint = SpaEndpointType.SPA_RECEIVED_BONUSES
                        )
                    )
                )
            }
            is BonusesAction.OnPromoCodeClicked -> {
                val title = labelHelper.getLabel(SpaEndpointType.SPA_PROMO_CODE.getSpaTitleLabelKey())
                resultNews = BonusesNews.OpenScreenWithPossibleError(
                    navDirections = BonusesFragmentDirections.bonusesToSpa(
                        SpaArgument(
                            defaultTitle = title,
                            endpoint = SpaEndpointType.SPA_PROMO_CODE
                        )
                    )
                )
            }
            is BonusesAction.OnReferFriendsClicked -> {
                val title = labelHelper.getLabel(SpaEndpointType.SPA_REFER_FRIEND.getSpaTitleLabelKey())
                resultNews = BonusesNews.OpenScreenWithPossibleError(
                    navDirections = BonusesFragmentDirections.bonusesToSpa(
                        SpaArgument(
                            defaultTitle = title,
                            endpoint = SpaEndpointType.SPA_REFER_FRIEND
                        )
                    )
                )
            }
        }
        // OnPromoCodeClicked, for example, returns (null, OpenScreenWithPossibleError), so the
        // caller navigates and keeps its current state.
        return resultState to resultNews
    }
}

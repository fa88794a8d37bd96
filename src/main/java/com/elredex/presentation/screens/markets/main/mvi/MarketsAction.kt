/*
 * Declares the closed set of inputs for the markets screen's MVI flow. Some are user or lifecycle
 * events: opening the screen, swipe refresh, clicking an event item and show-more. Others deliver
 * account, socket order and upcoming-event data, or report failures. Because the class is sealed,
 * a `when` over MarketsAction can be exhaustive without an else branch.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.markets.UpcomingEventResult
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel

sealed class MarketsAction : Action {
    /**
     * Payload-free cases are singletons, so every dispatch of one is the same instance; data-class
     * cases compare by their fields.
     */
    object OnScreenOpened : MarketsAction()
    object OnSwipeRefreshUsed : MarketsAction()
    object ErrorNetworkConnection : MarketsAction()
    data class UpdateAccountData(val model: AccountObserverModel) : MarketsAction()
    /**
     * Carries raw domain results, unlike UpdateUpcomingNews below, which carries already-mapped UI
     * models.
     */
    data class UpdateNearestUpcomingEvents(
        val upcomingEventResultList: List<UpcomingEventResult>
    ) : MarketsAction()

    data class UpdateUpcomingNews(
        val marketsUpcomingEventUiModel: List<MarketsUpcomingEventUiModel>,
        val errorMessage: String = ""
    ) : MarketsAction()
    data class UpdateAccountCardUiData(val accountCardUiModel: MarketsAccountCardUiModel) : MarketsAction()
    data class GetNearestUpcomingEventsFailed(val errorMessage: String = "") : MarketsAction()
    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel) : MarketsAction()
    data class OnItemEventClicked(val id: String) : MarketsAction()
    object OnShowMoreClicked : MarketsAction()
    object InvokeShowMore : MarketsAction()
}

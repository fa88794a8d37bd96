/*
 * Turns each MarketsAction into a replacement MarketsState and an optional one-shot MarketsNews,
 * returned together as a Pair. Two flags track loading: isLoadingAccountData covers the account
 * card and isSkeletonLoading covers the upcoming-events block. Opening the screen raises both
 * flags. Account data lowers only the first flag, and upcoming news lowers only the second.
 * Failures keep the skeleton shown and hand the message on as news.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUIModel
import com.justmarkets.R
import labels.LabelHelper

/**
 * Has no state of its own. LabelHelper is used only to resolve localized text when an action
 * arrives.
 */
class MarketsReducer(
    private val labelHelper: LabelHelper,
) : Reducer<MarketsState, MarketsAction, MarketsNews> {
    /**
     * Builds each new state by copying previousState, so fields an action does not name keep their
     * earlier values. The second slot carries news, or null where there is none.
     */
    override suspend fun reduce(
        previousState: MarketsState,
        action: MarketsAction
    ): Pair<MarketsState?, MarketsNews?> {
        // InvokeShowMore and any action not listed here both return null for the state.
        // InvokeShowMore still emits its news, but the else branch returns null in both slots.
        return when (action) {
            is MarketsAction.OnScreenOpened -> Pair(
                previousState.copy(
                    marketsUIModel = MarketsUIModel(
                        upcomingTitle = labelHelper.getLabel(
                            "mobile.markets.upcoming_events_title"
                        ),
                        showMoreTitle = labelHelper.getLabel("mobile.markets.show_more_title")
                    ),
                    isLoadingAccountData = true,
                    isSkeletonLoading = true
                ), null
            )

            is MarketsAction.ErrorNetworkConnection -> Pair(
                previousState.copy(
                    isSkeletonLoading = true
                ),
                MarketsNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            )

            is MarketsAction.GetNearestUpcomingEventsFailed -> Pair(
                previousState.copy(
                    isSkeletonLoading = true
                ),
                MarketsNews.ShowError(
                    errorMessage = action.errorMessage
                )
            )

            is MarketsAction.UpdateAccountCardUiData -> Pair(
                previousState.copy(
                    accountCardUiModel = action.accountCardUiModel,
                    isLoadingAccountData = false
                ), null
            )

            is MarketsAction.UpdateUpcomingNews -> Pair(
                previousState.copy(
                    isSkeletonLoading = false
                ),
                MarketsNews.UpdateUpcomingEvents(
                    marketsUpcomingEventUiModel = action.marketsUpcomingEventUiModel,
                    errorMessage = action.errorMessage
                )
            )

            is MarketsAction.InvokeShowMore -> Pair(
                null,
                MarketsNews.InvokeShowMore
            )

            else -> Pair(null, null)
        }
    }
}

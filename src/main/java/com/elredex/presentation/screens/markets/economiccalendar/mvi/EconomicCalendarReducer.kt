/*
 * Turns each screen action into an optional new screen state and an optional one-shot news event
 * for the economic calendar. The Store supplies the current state and action and gets back a pair.
 * An action leaves its slot null when it changes no state or emits no news. Display text comes
 * from LabelHelper keys at reduce time. Event lists never enter the state and travel to the view
 * only inside news.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.justmarkets.R
import labels.LabelHelper

/**
 * Receives LabelHelper through the constructor, so every branch that shows text resolves it when
 * the action is reduced.
 */
internal class EconomicCalendarReducer(
    private val labelHelper: LabelHelper,
) : Reducer<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews> {

    override suspend fun reduce(
        state: EconomicCalendarState,
        action: EconomicCalendarAction
    ): Pair<EconomicCalendarState?, EconomicCalendarNews?> {

        // Both results start null and each branch sets only what it changes, so a news-only branch
        // such as OnBackPressed returns (null, news), and unmatched actions fall to the else
        // branch and return (null, null).
        var newState: EconomicCalendarState? = null
        var news: EconomicCalendarNews? = null

        when (action) {

            /**
             * Actions for Store
             * */
            is EconomicCalendarAction.OnScreenOpened -> {
                // Only this branch fills the title, empty-list and reset-filter texts, and later
                // branches use copy, so these texts stay set once the screen has opened.
                newState = state.copy(
                    isSkeletonLoading = true,
                    toolbarTitle = labelHelper.getLabel("mobile.markets.economic_calendar_title"),
                    noEventsTitle = labelHelper.getLabel("mobile.markets.no_event_found"),
                    noEventsDescription = labelHelper.getLabel("mobile.markets.no_event_description"),
                    resetFilterLabel = labelHelper.getLabel("mobile.markets.reset_filter")

                )
            }
            is EconomicCalendarAction.UpdateEconomicCalendarEvents -> {
                // Ends the skeleton and shows the list, while the events, error message and
                // position flag go out as news because the state has no field for them.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isEventsShow = true,
                    showStub = false,
                    filterIconResourceId = action.filterIconDrawableId
                )
                news = EconomicCalendarNews.UpdateEconomicCalendarEvent(
                    action.displayableEconomicCalendarEvents,
                    action.errorMessage,
                    action.isUpdatePosition
                )
            }
            is EconomicCalendarAction.UpdateEconomicCalendarEventsWithoutInternet -> {
                // Sets the same state as the online update, but its news also carries the filter
                // icon id, an icon and an info message.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isEventsShow = true,
                    showStub = false,
                    filterIconResourceId = action.filterIconDrawableId
                )
                news = EconomicCalendarNews.UpdateEconomicCalendarEventsWithoutInternet(
                    action.displayableEconomicCalendarEvents,
                    action.filterIconDrawableId,
                    action.icon,
                    action.infoMessage,
                    action.isUpdatePosition
                )
            }
            is EconomicCalendarAction.ShowError -> {
                // A blank message falls back to the default error label, so an empty or
                // all-whitespace message from upstream still shows readable text.
                val errorMessage = if (action.errorMessage.isBlank()) {
                    labelHelper.getLabel("mobile.error.default")
                } else action.errorMessage
                news = EconomicCalendarNews.ShowError(errorMessage)
            }
            is EconomicCalendarAction.ErrorNetworkConnection -> {
                // This branch and ErrorNetworkForFirstEvents build the same network-error info
                // news and leave the state alone.
                news = EconomicCalendarNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network"),
                )
            }
            is EconomicCalendarAction.ErrorNetworkForFirstEvents -> {
                news = EconomicCalendarNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network"),
                )
            }
            is EconomicCalendarAction.OnBackPressed -> {
                news = EconomicCalendarNews.ComeBack
            }
            is EconomicCalendarAction.OnResetAllFiltersClicked -> {
                // Resetting filters and picking new ones both go back to the skeleton with the
                // list and stub hidden, but keep the current filter icon, unlike ShowLoading.
                newState = state.copy(
                    isSkeletonLoading = true,
                    isEventsShow = false,
                    showStub = false,
                )
            }
            is EconomicCalendarAction.OnNewFiltersSelected -> {
                newState = state.copy(
                    isSkeletonLoading = true,
                    isEventsShow = false,
                    showStub = false,
                )
            }
            is EconomicCalendarAction.GetEconomicCalendarEventsFailed -> {
                // This message is passed on as given, without the blank-message fallback that
                // ShowError applies.
                news = EconomicCalendarNews.ShowError(action.errorMessage)
            }
            is EconomicCalendarAction.ShowStab -> {
                // Every branch that sets all three flags turns exactly one of them on; here the
                // stub is the one, and the filter icon is updated with it.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isEventsShow = false,
                    showStub = true,
                    filterIconResourceId = action.filterIconResourceId
                )
            }
            is EconomicCalendarAction.ShowFiltersDialog -> {
                // Only emits news carrying the filter data; the state does not change.
                news = EconomicCalendarNews.ShowFiltersDialog(action.filters)
            }
            is EconomicCalendarAction.ShowLoading -> {
                // Same flags as the filter branches, plus it replaces the filter icon with the id
                // from the action.
                newState = state.copy(
                    isSkeletonLoading = true,
                    isEventsShow = false,
                    showStub = false,
                    filterIconResourceId = action.filterIconResourceId
                )
            }
            else -> Unit
        }
        // The nulls are returned as they are; the Store decides how to handle a missing state or
        // missing news.
        return Pair(newState, news)
    }
}

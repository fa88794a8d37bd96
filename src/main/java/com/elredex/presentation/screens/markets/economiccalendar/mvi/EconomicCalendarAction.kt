/*
 * Defines the closed set of actions for the economic calendar screen's MVI flow. Object members
 * are argument-free signals such as back press, screen open, swipe refresh or scrolling to the
 * end. Data classes carry payloads: a clicked event id, chosen filters, icon resource ids, error
 * or info text, and event lists. Because the class is sealed, a `when` over these actions can be
 * exhaustive.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult

sealed class EconomicCalendarAction : Action {

    /**
     * Argument-free actions are singleton objects, so each has exactly one instance and is matched
     * by identity.
     */
    object OnBackPressed : EconomicCalendarAction()
    object OnScreenOpened : EconomicCalendarAction()
    object OnFiltersIconClicked : EconomicCalendarAction()
    object OnSwipeRefreshUsed : EconomicCalendarAction()

    object ErrorNetworkConnection : EconomicCalendarAction()
    object ErrorNetworkForFirstEvents : EconomicCalendarAction()
    object OnResetAllFiltersClicked : EconomicCalendarAction()
    object OnScrolledToEnd : EconomicCalendarAction()


    data class OnItemEventClicked(val id: String) : EconomicCalendarAction()
    data class OnNewFiltersSelected(val selectedFilters: EconomicCalendarFilterResult) :
        EconomicCalendarAction()

    data class ShowLoading(val filterIconResourceId: Int) :
        EconomicCalendarAction()

    data class GetEconomicCalendarEventsFailed(val errorMessage: String = "") :
        EconomicCalendarAction()

    data class ShowStab(val filterIconResourceId: Int) : EconomicCalendarAction()
    data class ShowError(val errorMessage: String) :
        EconomicCalendarAction()

    /**
     * filterIconDrawableId is a var, so changing it after construction also changes equals and
     * hashCode. isUpdatePosition has no default and must be passed at every construction.
     */
    data class UpdateEconomicCalendarEvents(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        var filterIconDrawableId: Int,
        val errorMessage: String = "",
        val isUpdatePosition: Boolean
    ) :
        EconomicCalendarAction()


    /**
     * Unlike UpdateEconomicCalendarEvents, this variant takes an icon id and required info text
     * instead of an error message that has a default.
     */
    data class UpdateEconomicCalendarEventsWithoutInternet(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        var filterIconDrawableId: Int,
        val icon: Int,
        val infoMessage: String,
        val isUpdatePosition: Boolean
    ) :
        EconomicCalendarAction()


    data class ShowFiltersDialog(
        val filters: EconomicCalendarFilterResult
    ) : EconomicCalendarAction()

    /**
     * Carries the domain EconomicCalendarEventResult rather than displayable items.
     */
    data class UpdateFirstEconomicCalendarEvents(val economicCalendarEventResult: EconomicCalendarEventResult) :
        EconomicCalendarAction()

}

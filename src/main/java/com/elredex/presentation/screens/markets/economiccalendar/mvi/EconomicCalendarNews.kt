/*
 * Defines the closed set of one-off events the economic calendar screen can receive: event list
 * refreshes with or without internet, info and error messages, navigation, going back and opening
 * the filters dialog.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import androidx.annotation.DrawableRes
import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult

sealed class EconomicCalendarNews : News {

    data class UpdateEconomicCalendarEvent(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        val errorMessage: String,
        val isUpdatePosition: Boolean
    ) : EconomicCalendarNews()

    data class UpdateEconomicCalendarEventsWithoutInternet(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        @DrawableRes var filterIconDrawableId: Int,
        @DrawableRes val icon: Int,
        val infoMessage: String,
        val isUpdatePosition: Boolean
    ) : EconomicCalendarNews()

    data class ShowInfo(
        @DrawableRes val icon: Int,
        val infoMessage: String
    ) : EconomicCalendarNews()

    /**
     * navDirections defaults to null, so OpenScreen() can be built without a destination.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null
    ) : EconomicCalendarNews()

    /**
     * A singleton object, since going back carries no data.
     */
    object ComeBack : EconomicCalendarNews()

    data class ShowError(val errorMessage: String) : EconomicCalendarNews()

    data class ShowFiltersDialog(
        val filterResult: EconomicCalendarFilterResult
    ) : EconomicCalendarNews()
}

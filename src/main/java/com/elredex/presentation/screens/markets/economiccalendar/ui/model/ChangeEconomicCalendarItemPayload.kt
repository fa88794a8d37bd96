/*
 * Describes what changed in an event card so binding can apply just that change.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.model

sealed class ChangeEconomicCalendarItemPayload {
    data class ExpansionPropertiesChanged(val isItemCardExpanded: Boolean) :
        ChangeEconomicCalendarItemPayload()

    object None : ChangeEconomicCalendarItemPayload()
}

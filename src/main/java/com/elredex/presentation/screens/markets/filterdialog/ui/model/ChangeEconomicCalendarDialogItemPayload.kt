/*
 * Models a change to a dialog item: new tab background and label color resource ids, or none.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

sealed class ChangeEconomicCalendarDialogItemPayload {
    data class OnItemSelectedChanged(
        val tabBackgroundColorId: Int,
        val tabLabelColorId: Int
    ) : ChangeEconomicCalendarDialogItemPayload()

    object None : ChangeEconomicCalendarDialogItemPayload()
}

/*
 * Holds the dialog's display texts, and each one starts empty until the reducer handles the
 * screen-opened action.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.State

internal data class EconomicCalendarFilterDialogState(
    val filtersLabel: String = "",
    val importanceLabel: String = "",
    val currenciesLabel: String = "",
    val resetAllLabel: String = "",
    val apply: String = ""
) : State

/*
 * Holds display data for one importance tab: a volatility number, its label and grey default color
 * resource ids.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

import com.justmarkets.R

data class EconomicCalendarImportanceUiModel(
    val volatility: Int = 0,
    val importanceLabel: String = "",
    val tabBackgroundColorId: Int = R.color.grey_200,
    val tabLabelColorId: Int = R.color.grey_900
)

/*
 * Holds display data for one currency tab: icon, currency and country code as strings, with grey
 * color resource ids by default.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

import com.justmarkets.R

data class EconomicCalendarCurrenciesUiModel(
    val countryIcon: String = "",
    val currency: String = "",
    val countryCode: String = "",
    val tabBackgroundColorId: Int = R.color.grey_200,
    val tabLabelColorId: Int = R.color.grey_900
)

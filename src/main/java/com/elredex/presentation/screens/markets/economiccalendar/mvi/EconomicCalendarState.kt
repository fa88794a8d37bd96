/*
 * Holds the screen's UI state: which of skeleton, event list or stub shows, the localized texts
 * (empty until the screen opens), and the filter icon.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

data class EconomicCalendarState(
    val isSkeletonLoading: Boolean = false,
    val isEventsShow: Boolean = false,
    val toolbarTitle: String = "",
    val showStub: Boolean = false,
    val noEventsTitle: String = "",
    val noEventsDescription: String = "",
    val resetFilterLabel: String = "",
    val filterIconResourceId: Int = R.drawable.ic_filter,
) : State

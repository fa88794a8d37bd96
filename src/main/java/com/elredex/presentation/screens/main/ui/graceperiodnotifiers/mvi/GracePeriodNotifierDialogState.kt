/*
 * Holds the texts, visibility flags and day-count colour that the grace-period dialog renders,
 * with defaults used before any reduced state arrives.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import androidx.annotation.ColorRes
import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

/**
 * Text defaults are empty, both visibility flags start true and the day colour starts as the
 * grey_900 resource.
 */
data class GracePeriodNotifierDialogState(
	val title: String = "",
	val description: String = "",
    val daysLeftLabel: String = "",
    val daysLeftLabelEnabled: Boolean = true,
	val days: String = "",
    @ColorRes val daysColorId: Int = R.color.grey_900,
    val daysEnabled: Boolean = true,
	val verifyButtonLabel: String = "",
	val laterButtonLabel: String = "",
) : State

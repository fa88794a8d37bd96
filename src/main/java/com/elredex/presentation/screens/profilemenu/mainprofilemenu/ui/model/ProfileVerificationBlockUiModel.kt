/*
 * Immutable display state for the verification block, hidden by default because isVisible starts
 * false.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import com.justmarkets.R

data class ProfileVerificationBlockUiModel(
    val isVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    val progressStatusText: String = "",
    val progressStatusColor: Int = R.color.grey_500,
    val progressPercent: Int = 0,
    val progressColor: Int = R.color.orange_400,
    val progressPercentNumber: String = "",
    val progressButtonText: String = "",
)

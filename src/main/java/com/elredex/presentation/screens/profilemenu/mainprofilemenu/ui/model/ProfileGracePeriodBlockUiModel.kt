package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import androidx.annotation.ColorRes
import com.justmarkets.R

data class ProfileGracePeriodBlockUiModel(
    val isGracePeriodBlockVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    @ColorRes val descriptionColorId: Int = R.color.green_200,
    val descriptionEnabled: Boolean = true,
    val progressValue: Int = 0,
    val progressNumber: String = "",
    val daysRemaining: String = "",
    val daysRemainingEnabled: Boolean = true,
    @ColorRes val daysRemainingColorId: Int = R.color.grey_600,
    val completeButtonLabel: String = "",
    val completeButtonEnabled: Boolean = true
)

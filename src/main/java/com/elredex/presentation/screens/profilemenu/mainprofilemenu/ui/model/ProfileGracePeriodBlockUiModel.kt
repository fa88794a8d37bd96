/*
 * Holds the grace-period block's display state as an immutable value, and every field has a
 * default, so a no-argument instance is a hidden block with blank texts.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import androidx.annotation.ColorRes
import com.justmarkets.R

/**
 * Colour fields hold colour resource ids: the icon defaults to green_200 and text to grey_600,
 * while the expiry-days flag and the button-enabled flag default to true.
 */
data class ProfileGracePeriodBlockUiModel(
    val isVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    @ColorRes val colorStepIcon: Int = R.color.green_200,
    val startAnim: Boolean = false,
    val step: Int = 0,
    val linerProgressText: String = "",
    val expirationDaysRemain: String = "",
    val expDaysVisibility: Boolean = true,
    @ColorRes val textColor: Int = R.color.grey_600,
    val txtButton: String = "",
    val isBtnEnabled: Boolean = true
)

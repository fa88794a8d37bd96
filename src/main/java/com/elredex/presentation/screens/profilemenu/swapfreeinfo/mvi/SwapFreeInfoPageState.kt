/*
 * Holds the eight texts shown on the page.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Every field defaults to empty until OnScreenOpened is reduced and copy fills it from labels.
 */
data class SwapFreeInfoPageState(
    val toolbarTitle: String = "",
    val descriptionTopLabel: String = "",
    val descriptionBottomLabel: String = "",
    val extendedStatusLabel: String = "",
    val extendedDescriptionOneLabel: String = "",
    val extendedDescriptionTwoLabel: String = "",
    val standardStatusLabel: String = "",
    val standardDescriptionLabel: String = ""
) : State

/*
 * Holds everything the additional screen shows, and every text defaults to an empty string.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

/**
 * A blank infoList or info makes the fragment hide that section; icon is a drawable resource id.
 */
data class AdditionalScreenState(
    val icon: Int = R.drawable.ic_complete_verification_large,
    val title: String = "",
    val description: String = "",
    val infoList: String = "",
    val info: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = ""
) : State

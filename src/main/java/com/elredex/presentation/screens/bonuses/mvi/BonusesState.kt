package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.State

/**
 * MVI State for Bonuses screen.
 */
data class BonusesState(
    val toolbarTitle: String = "",
    val tradingContestsTitle: String = "",
    val receiveBonusesTitle: String = "",
    val promoCodeTitle: String = "",
    val referFriendsTitle: String = "",
    val needShowRaF: Boolean = false
) : State

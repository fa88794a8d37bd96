/*
 * Lists the inputs the bonuses reducer handles: a screen-opened event carrying one flag, plus back
 * and four menu clicks as stateless singletons.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.Action

sealed class BonusesAction : Action {
    data class OnScreenOpened(val needShowRaF: Boolean) : BonusesAction()
    object OnBackPressed : BonusesAction()
    object OnTradingContestsClicked : BonusesAction()
    object OnReceiveBonusesClicked : BonusesAction()
    object OnPromoCodeClicked : BonusesAction()
    object OnReferFriendsClicked : BonusesAction()
}

/*
 * Defines the one-off events the reducer emits: a navigation request with optional directions and
 * error text, or a return.
 */
package com.elredex.presentation.screens.bonuses.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class BonusesNews : News {
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : BonusesNews()

    object ComeBack : BonusesNews()
}

/*
 * Holds the fixed-rate list given to the screen and keeps at most one item selected in it. When
 * the screen opens, it stores the argument's list and returns an action that publishes it. On a
 * click, it clears every item's selection flag, then flags the item with the clicked id. It
 * returns an action carrying the list and asking to go back. Any other action yields null.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

class FixedRateMiddleware : Middleware<FixedRateAction>() {
    /**
     * Keeps the same list reference the argument carried, not a copy, so the flag changes below
     * alter those items in place.
     */
    var listOfFixedRate = listOf<FixedRateUiModel>()

    override suspend fun effect(action: FixedRateAction): FixedRateAction? {
        return when (action) {
            is FixedRateAction.OnScreenOpened -> {
                this.listOfFixedRate = action.argument.listOfFixedRate

                FixedRateAction.SetFixedRateList(listOfFixedRate)
            }

            is FixedRateAction.OnFixedRateClicked -> {
                listOfFixedRate.forEach { fixedRate ->
                    fixedRate.isFixedRateSelected = false
                }
                // Matches by fixedRateId, not by identity. For example, with items 1, 2, 3 and 2
                // selected, a click on 3 leaves only 3 selected. If no id matches, none stays
                // selected.
                listOfFixedRate.firstOrNull { fixedRate ->
                    fixedRate.fixedRateId == action.fixedRate.fixedRateId
                }?.isFixedRateSelected = true
                FixedRateAction.SetFixedRateListAndComeBack(listOfFixedRate)
            }
            else -> null
        }
    }
}

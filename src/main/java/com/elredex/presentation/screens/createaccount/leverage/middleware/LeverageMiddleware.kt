/*
 * Keeps the leverage list from the screen argument and, on a click, marks only the clicked entry
 * as selected before returning a follow-up action that carries the list. Any other action yields
 * null.
 */
package com.elredex.presentation.screens.createaccount.leverage.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

class LeverageMiddleware : Middleware<LeverageAction>() {

    /**
     * Holds the same item objects as the argument, so the selection flags set here change those
     * objects too.
     */
    var listOfLeverages: List<LeverageUiModel> = emptyList()

    override suspend fun effect(action: LeverageAction): LeverageAction? {
        when (action) {
            is LeverageAction.OnScreenOpened -> {
                listOfLeverages = action.argument.listOfLeverages
                return LeverageAction.SetLeveragesList(listOfLeverages)
            }
            is LeverageAction.OnLeverageClicked -> {
                // Clearing every flag first leaves at most one item selected. Matching is by
                // leverageId, not by object identity.
                listOfLeverages.forEach { it.isLeverageSelected = false }
                listOfLeverages.firstOrNull { it.leverageId == action.leverage.leverageId }?.isLeverageSelected =
                    true
                return LeverageAction.SetLeveragesListAndComeBack(listOfLeverages)
            }
            else -> Unit
        }
        return null
    }
}

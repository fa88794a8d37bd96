/*
 * Builds the Bonuses screen store with no middlewares and a BonusesReducer made from the given
 * label helper.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper

/**
 * MVI Store for Bonuses screen.
 */
class BonusesStore(
    labelHelper: LabelHelper
) : Store<BonusesState, BonusesAction, BonusesNews>() {

    init {
        setMiddlewares(emptyList())
        setReducer(BonusesReducer(labelHelper))
    }
}

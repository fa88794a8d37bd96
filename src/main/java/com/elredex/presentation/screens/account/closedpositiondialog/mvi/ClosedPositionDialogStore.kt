/*
 * Sets up the dialog's store for its state, action and news types by installing one middleware and
 * a reducer.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.closedpositiondialog.middleware.ClosedPositionDialogMiddleware
import labels.LabelHelper

/**
 * The label helper is a plain constructor parameter, not a property, so only the reducer keeps it.
 */
open class ClosedPositionDialogStore(
    labelHelper: LabelHelper
) : Store<ClosedPositionDialogState, ClosedPositionDialogAction, ClosedPositionDialogNews>() {

    init {
        setMiddlewares(listOf(ClosedPositionDialogMiddleware()))
        setReducer(ClosedPositionDialogReducer(labelHelper))
    }
}

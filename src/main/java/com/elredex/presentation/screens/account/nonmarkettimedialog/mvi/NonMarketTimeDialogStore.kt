/*
 * Sets up the dialog store when it is built, with an empty middleware list and the dialog reducer.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.Store

open class NonMarketTimeDialogStore :
    Store<NonMarketTimeDialogState, NonMarketTimeDialogAction, NonMarketTimeDialogNews>() {

    init {
        setMiddlewares(listOf())
        setReducer(NonMarketTimeDialogReducer())
    }
}

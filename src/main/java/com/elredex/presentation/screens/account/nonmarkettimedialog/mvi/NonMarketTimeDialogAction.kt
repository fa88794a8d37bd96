/*
 * Actions for the dialog store: opening passes the title and button text, while a click carries no
 * data.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class NonMarketTimeDialogAction : Action {
    data class OnScreenOpened(val title: String, val button: String) : NonMarketTimeDialogAction()
    object OnButtonClicked : NonMarketTimeDialogAction()
}

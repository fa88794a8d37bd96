/*
 * The only one-off event the dialog store emits, asking the dialog to close.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class NonMarketTimeDialogNews : News {
    object CloseDialog : NonMarketTimeDialogNews()
}

/*
 * Holds the dialog's title and button text, both empty until the open action fills them.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.State

data class NonMarketTimeDialogState(
    val title: String = "",
    val button: String = "",
) : State

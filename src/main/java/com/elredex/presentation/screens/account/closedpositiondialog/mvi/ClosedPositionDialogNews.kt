/*
 * Declares the closed-position dialog's news type, which has no subtypes.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class ClosedPositionDialogNews: News {
}

/*
 * One-shot effects sent by the reducer: OpenScreen carries navigation to the SPA screen, and
 * CloseInfoDialog asks for the dialog to be dismissed.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class GracePeriodInfoDialogNews: News {
    data class OpenScreen(
        val navDirections: NavDirections? = null,
    ): GracePeriodInfoDialogNews()

    object CloseInfoDialog: GracePeriodInfoDialogNews()
}

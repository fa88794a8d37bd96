/*
 * Side effects the reducer emits: navigate with optional NavDirections, or close the grace-period
 * notifier dialog.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class GracePeriodNotifierDialogNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) :
        GracePeriodNotifierDialogNews()

    object CloseNotifierGracePeriodDialog : GracePeriodNotifierDialogNews()
}

/*
 * Defines the inputs to the grace-period notifier dialog's reducer: two events that carry no data,
 * a payload that fills the dialog, and requests to close the dialog or open a SPA screen.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class GracePeriodNotifierDialogAction : Action {
    object OnScreenOpened : GracePeriodNotifierDialogAction()
    object OnVerifyClicked : GracePeriodNotifierDialogAction()
    /**
     * Carries every display field of the dialog, and the reducer copies each one into the state as
     * is; days arrives as ready text, not as a number.
     */
    data class ShowNotifiersGracePeriodDialog(
        val title: String,
        val description: String,
        val daysLeftLabel: String,
        val daysLeftLabelEnabled: Boolean,
        val days: String,
        val daysColorId: Int,
        val daysEnabled: Boolean,
        val verifyButtonLabel: String,
        val laterButtonLabel: String,
    ) : GracePeriodNotifierDialogAction()

    object CloseNotifiersGracePeriodDialog : GracePeriodNotifierDialogAction()
    object OpenSpaVerificationScreen : GracePeriodNotifierDialogAction()
    data class OpenSpaPersonalDetailsScreen(
        val remoteScenario: SpaRemoteScenario
    ) : GracePeriodNotifierDialogAction()
}

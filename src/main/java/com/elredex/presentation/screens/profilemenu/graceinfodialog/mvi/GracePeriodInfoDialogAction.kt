/*
 * Defines the inputs of the grace-period info dialog's reducer. ShowInfoDialog carries the texts
 * and enabled flags that are copied into state, while the close action and the two SPA-opening
 * actions only produce one-off news.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class GracePeriodInfoDialogAction : Action {
    /**
     * GracePeriodInfoDialogReducer has no branch for OnButtonClicked or OnScreenOpened, so for
     * these it returns null state and null news.
     */
    object OnButtonClicked: GracePeriodInfoDialogAction()

    data class OnScreenOpened(
        val gracePeriodModel: GracePeriodModel,
        val isEnabledLightMode: Boolean,
    ): GracePeriodInfoDialogAction()

    data class ShowInfoDialog(
        val title: String,
        val titleEnabled: Boolean,
        val description: String,
        val descriptionEnabled: Boolean,
        val buttonLabel: String,
    ): GracePeriodInfoDialogAction()

    object CloseInfoDialog: GracePeriodInfoDialogAction()

    object OpenSpaVerificationScreen: GracePeriodInfoDialogAction()

    data class OpenSpaPersonalDetailsScreen(
        val remoteScenario: SpaRemoteScenario,
    ): GracePeriodInfoDialogAction()
}

/*
 * Sends an analytics event when the partnership dialog's copy-link or partner-area button is
 * clicked, and ignores every other action.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.middleware

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogAction
import analytics.AnalyticsUseCase

class PartnershipProgramMiddleware(
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<PartnershipProgramDialogAction>() {

    override suspend fun effect(action: PartnershipProgramDialogAction): PartnershipProgramDialogAction? {
        when (action) {
            PartnershipProgramDialogAction.OnCopyLinkClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.ClickCopyPartnerLink)
            }
            PartnershipProgramDialogAction.OnPartnerAreaClicked -> {
                sendAnalyticsEvent.track(AnalyticsEvent.ClickGoToPartnerArea)
            }
            else -> {}
        }
        // Null is returned for every action, tracked or not, so the tracking call is this
        // middleware's only outcome.
        return null
    }
}

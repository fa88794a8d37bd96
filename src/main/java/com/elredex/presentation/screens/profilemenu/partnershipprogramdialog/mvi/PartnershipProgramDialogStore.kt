/*
 * Builds the dialog's store by handing the analytics use case to a single middleware and the label
 * helper to the reducer.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import analytics.AnalyticsUseCase

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.middleware.PartnershipProgramMiddleware

import labels.LabelHelper

open class PartnershipProgramDialogStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<PartnershipProgramDialogState, PartnershipProgramDialogAction, PartnershipProgramDialogNews>() {
    /**
     * Runs once per instance, so every store starts with exactly one middleware and one reducer
     * already set.
     */
    init {
        setMiddlewares(
            listOf(
                PartnershipProgramMiddleware(sendAnalyticsEvent)
            )
        )
        setReducer(PartnershipProgramDialogReducer(labelHelper))
    }
}

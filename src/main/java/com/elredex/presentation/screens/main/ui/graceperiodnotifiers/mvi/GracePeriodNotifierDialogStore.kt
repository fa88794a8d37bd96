/*
 * Builds the dialog's store from one middleware and one reducer, both sharing the same
 * LabelHelper.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import app.userdata.GetUserUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware.GracePeriodNotifierDialogMiddleware
import labels.LabelHelper

class GracePeriodNotifierDialogStore(
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserUseCase,
) : Store<GracePeriodNotifierDialogState, GracePeriodNotifierDialogAction, GracePeriodNotifierDialogNews>() {

    init {
        // Only the middleware receives the user use case, so user data can be read only there.
        setMiddlewares(
            listOf(GracePeriodNotifierDialogMiddleware(labelHelper, getUserDataUseCase))
        )
        // The reducer gets only the label helper.
        setReducer(
            GracePeriodNotifierDialogReducer(labelHelper)
        )
    }
}

package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import app.userdata.GetUserUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilemenu.graceinfodialog.middleware.GracePeriodInfoDialogMiddleware
import labels.LabelHelper

open class GracePeriodInfoDialogStore(
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserUseCase
) : Store<GracePeriodInfoDialogState, GracePeriodInfoDialogAction, GracePeriodInfoDialogNews>() {
    init {
        setMiddlewares(listOf(GracePeriodInfoDialogMiddleware(labelHelper, getUserDataUseCase)))
        setReducer(GracePeriodInfoDialogReducer(labelHelper))
    }
}

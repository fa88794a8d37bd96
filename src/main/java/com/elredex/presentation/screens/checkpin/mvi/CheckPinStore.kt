/*
 * Builds the check-PIN store by wiring a single CheckPinMiddleware and a CheckPinReducer into the
 * base Store, both sharing the same LabelHelper.
 */
package com.elredex.presentation.screens.checkpin.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.checkpin.middleware.CheckPinMiddleware
import labels.LabelHelper
import pin.CheckPinUseCase
import app.userdata.ClearUserDataUseCase

open class CheckPinStore(
    labelHelper: LabelHelper,
    context: Context,
    checkPinUseCase: CheckPinUseCase,
    clearUserDataUseCase: ClearUserDataUseCase,
) : Store<CheckPinState, CheckPinAction, CheckPinNews>() {

    init {
        middlewares = listOf(
            CheckPinMiddleware(context, labelHelper, checkPinUseCase, clearUserDataUseCase)
        )

        // The reducer gets only the labels; the context and use cases go to the middleware.
        reducer = CheckPinReducer(labelHelper)
    }
}

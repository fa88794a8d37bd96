/*
 * Assembles the create-PIN store. On construction it installs a single middleware built with the
 * analytics use case and a reducer built with the label helper.
 */
package com.elredex.presentation.screens.createpin.mvi

import app.extensions.singletonList2
import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createpin.middleware.CreatePinMiddleware
import labels.LabelHelper

open class CreatePinStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<CreatePinState, CreatePinAction, CreatePinNews>() {

    init {
        setMiddlewares(singletonList2(CreatePinMiddleware(sendAnalyticsEvent)))
        setReducer(CreatePinReducer(labelHelper))
    }
}

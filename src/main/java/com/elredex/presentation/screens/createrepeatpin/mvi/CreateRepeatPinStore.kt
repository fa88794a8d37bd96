/*
 * Assembles the repeat-PIN store from one middleware and one reducer inside init. The context, use
 * cases and preference object go only to CreateRepeatPinMiddleware, while LabelHelper goes only to
 * CreateRepeatPinReducer.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import android.content.Context
import additionalscreen.GetAdditionalScreenUseCase
import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createrepeatpin.middleware.CreateRepeatPinMiddleware
import labels.LabelHelper
import pin.CreatePinUseCase
import app.data.analytics.DefaultPreference
import app.userdata.GetUserUseCase

open class CreateRepeatPinStore(
    labelHelper: LabelHelper,
    createPinUseCase: CreatePinUseCase,
    context: Context,
    sendAnalyticsEvent: AnalyticsUseCase,
    getAdditionalScreenUseCase: GetAdditionalScreenUseCase,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: GetUserUseCase
) :
    Store<CreateRepeatPinState, CreateRepeatPinAction, CreateRepeatPinNews>() {

    init {
        // The list holds a single CreateRepeatPinMiddleware, and every non-label dependency is
        // handed to it.
        setMiddlewares(
            listOf(
                CreateRepeatPinMiddleware(
                    context,
                    createPinUseCase,
                    sendAnalyticsEvent,
                    getAdditionalScreenUseCase,
                    defaultPreference,
                    getUserDataUseCase
                )
            )
        )
        // The reducer needs only the label helper, since every text it places in state or news is
        // looked up by key.
        setReducer(CreateRepeatPinReducer(labelHelper))
    }
}

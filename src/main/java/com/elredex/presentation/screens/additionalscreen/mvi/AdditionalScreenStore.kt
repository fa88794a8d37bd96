/*
 * Assembles the store for the additional screen in its init block. It gets one
 * AdditionalScreenMiddleware, which takes all four constructor dependencies, and an
 * AdditionalScreenReducer, which takes only the label helper.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.additionalscreen.middleware.AdditionalScreenMiddleware
import datetime.DateTimeHelper
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import app.userdata.GetUserUseCase

/**
 * Open, so it can be subclassed; the dependencies are handed straight to the middleware and
 * reducer and not kept as fields.
 */
open class AdditionalScreenStore(
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: GetUserUseCase,
    dateTimeHelper: DateTimeHelper
) : Store<AdditionalScreenState, AdditionalScreenAction, AdditionalScreenNews>() {

    init {
        setMiddlewares(
            listOf(
                AdditionalScreenMiddleware(
                    labelHelper,
                    defaultPreference,
                    getUserDataUseCase,
                    dateTimeHelper
                )
            )
        )

        setReducer(AdditionalScreenReducer(labelHelper))
    }
}

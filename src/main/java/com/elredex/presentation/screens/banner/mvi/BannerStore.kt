/*
 * Builds the banner store by wiring one BannerMiddleware, which gets the account, analytics and
 * label dependencies, and one BannerReducer into the base Store.
 */
package com.elredex.presentation.screens.banner.mvi

import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.banner.middleware.BannerMiddleware
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper

open class BannerStore(
    labelHelper: LabelHelper,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<BannerState, BannerAction, BannerNews>() {

    /**
     * Runs at construction, so each instance gets its own middleware list and a fresh reducer.
     */
    init {
        setMiddlewares(
            listOf(
                BannerMiddleware(getActiveCachedAccountUseCase, sendAnalyticsEvent, labelHelper)
            )
        )
        setReducer(
            BannerReducer()
        )
    }

}

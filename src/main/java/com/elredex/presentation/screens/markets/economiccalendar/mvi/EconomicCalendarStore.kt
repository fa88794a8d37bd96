package com.elredex.presentation.screens.markets.economiccalendar.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarCachedMiddleware
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarEventsMiddleware
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarMiddleware
import delay.DelayUseCase
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import markets.MarketsHelper
import app.repository.GetCachedEconomicCalendarEventsUseCase
import app.repository.GetEconomicCalendarEventUseCase
import app.repository.GetMoreEconomicCalendarEventsForFilterUseCase
import app.repository.GetMoreEconomicCalendarEventsUseCase
import app.data.analytics.DefaultPreference

open class EconomicCalendarStore(
    context: Context,
    labelHelper: LabelHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    marketsHelper: MarketsHelper,
    getEconomicCalendarEventsUseCase: GetEconomicCalendarEventUseCase,
    getCachedEconomicCalendarEventsUseCase: GetCachedEconomicCalendarEventsUseCase,
    delayUseCase: DelayUseCase,
    getMoreEconomicCalendarEventsUseCase: GetMoreEconomicCalendarEventsUseCase,
    getMoreEconomicCalendarForFilterEventsUseCase: GetMoreEconomicCalendarEventsForFilterUseCase,
    defaultPreference: DefaultPreference
) : Store<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews>() {

    init {
        middlewares = listOf(
            EconomicCalendarMiddleware(
                context = context,
                labelHelper = labelHelper,
                getWebViewHostUseCase = getWebViewHostUseCase,
                marketsHelper = marketsHelper,
                getEconomicCalendarEventUseCase = getEconomicCalendarEventsUseCase,
                getMoreEconomicCalendarEventsUseCase = getMoreEconomicCalendarEventsUseCase,
                getMoreEconomicCalendarEventsForFilterUseCase = getMoreEconomicCalendarForFilterEventsUseCase,
                defaultPreference = defaultPreference
            ),
            EconomicCalendarCachedMiddleware(
                context = context,
                getCachedEconomicCalendarEventsUseCase = getCachedEconomicCalendarEventsUseCase,
                defaultPreference = defaultPreference
            ),
            EconomicCalendarEventsMiddleware(
                context = context,
                labelHelper = labelHelper,
                delayUseCase = delayUseCase,
                marketsHelper = marketsHelper,
                getEconomicCalendarEventUseCase = getEconomicCalendarEventsUseCase
            )
        )
        reducer = EconomicCalendarReducer(labelHelper = labelHelper)
    }
}

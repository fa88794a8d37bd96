package com.elredex.presentation.screens.main.mvi

import accounts.GetActiveAccountUseCase
import accounts.SetActiveAccountUseCase
import accountusecases.GetCurrentTradeTokenUseCase
import actionbuttons.ActionButtonsHelper
import analytics.AnalyticsUseCase
import android.content.Context
import app.data.analytics.DefaultPreference
import app.userdata.GetUserUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.main.middleware.MainPageMiddleware
import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper
import socketusecases.StopSocketConnectionUseCase
import socketusecases.SubscribeOnEverythingUseCase
import socketusecases.UnsubscribeFromEverythingUseCase

class MainPageStore(
    context: Context,
    labelHelper: LabelHelper,
    sendAnalyticsEvent: AnalyticsUseCase,
    defaultPreference: DefaultPreference,
    getCurrentTradeToken: GetCurrentTradeTokenUseCase,
    stopSocketConnectionUseCase: StopSocketConnectionUseCase,
    getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    getActiveAccountUseCase: GetActiveAccountUseCase,
    setActiveAccountUseCase: SetActiveAccountUseCase,
    getUserDataUseCase: GetUserUseCase,
    actionButtonsHelper: ActionButtonsHelper,
    unsubscribeFromEverythingUseCase: UnsubscribeFromEverythingUseCase,
    subscribeOnEverythingUseCase: SubscribeOnEverythingUseCase,
    mainPageAccountObserver: MainPageAccountObserver,
) : Store<MainPageState, MainPageAction, MainPageNews>() {
    init {
        setMiddlewares(
            listOf(
                MainPageMiddleware(
                    context, sendAnalyticsEvent, defaultPreference, getCurrentTradeToken, stopSocketConnectionUseCase,
                    getActiveCachedAccountUseCase, getActiveAccountUseCase, setActiveAccountUseCase, getUserDataUseCase,
                    actionButtonsHelper, unsubscribeFromEverythingUseCase, subscribeOnEverythingUseCase
                )
            )
        )
        setReducer(MainPageReducer(labelHelper))
        setObserver(listOf(mainPageAccountObserver))
    }
}

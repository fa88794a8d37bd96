/*
 * Assembles the base Store for SpaState, SpaAction and SpaNews from exactly one SpaMiddleware and
 * one SpaReducer. The class keeps none of its constructor arguments as properties; it only passes
 * them through in init. labelHelper is the one dependency handed to both parts, so the middleware
 * and the reducer read texts from the same source.
 */
package com.elredex.presentation.screens.spa.mvi

import analytics.AnalyticsUseCase
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.spa.middleware.SpaMiddleware
import eventbus.EventBus
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
import translation.DownloadTranslationUseCase
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase
import userupdate.UpdateUserDataUseCase
import webview.GetWebViewHostUseCase

/**
 * The parameters are plain constructor arguments, not fields, so they can be used only in init
 * below.
 */
open class SpaStore(
    context: Context,
    getFullSpaUseCase: GetFullSpaUseCase,
    getSsoSpaUseCase: GetSsoSpaUseCase,
    labelHelper: LabelHelper,
    downloadTranslationUseCase: DownloadTranslationUseCase,
    updateUserDataUseCase: UpdateUserDataUseCase,
    defaultPreference: DefaultPreference,
    clearUserDataUseCase: ClearUserDataUseCase,
    getUserDataUseCase: GetUserUseCase,
    appsFlyer: AppsFlyerLib,
    sendAnalyticsEvent: AnalyticsUseCase,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    eventBus: EventBus
) : Store<SpaState, SpaAction, SpaNews>() {

    init {
        // The list holds a single middleware, and every dependency except the reducer's is
        // forwarded to it by name.
        setMiddlewares(
            listOf(
                SpaMiddleware(
                    context = context,
                    getFullSpaUseCase = getFullSpaUseCase,
                    getSsoSpaUseCase = getSsoSpaUseCase,
                    labelHelper = labelHelper,
                    downloadTranslationUseCase = downloadTranslationUseCase,
                    updateUserDataUseCase = updateUserDataUseCase,
                    defaultPreference = defaultPreference,
                    clearUserDataUseCase = clearUserDataUseCase,
                    getUserDataUseCase = getUserDataUseCase,
                    appsFlyer = appsFlyer,
                    sendAnalyticsEvent = sendAnalyticsEvent,
                    getWebViewHostUseCase = getWebViewHostUseCase,
                    eventBus = eventBus
                )
            )
        )
        // The reducer gets only the label helper. It works purely from the current state and the
        // action, plus label lookups.
        setReducer(
            SpaReducer(labelHelper)
        )
    }
}

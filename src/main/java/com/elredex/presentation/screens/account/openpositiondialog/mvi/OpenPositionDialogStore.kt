/*
 * Builds the dialog's store by wiring its dependencies into the base Store. Most dependencies go
 * to a single middleware, the reducer receives only labelHelper, and the socket observer is
 * registered on its own. All of this happens during construction, so the store is fully set up
 * before it is used.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import android.content.Context
import analytics.AnalyticsUseCase
import datetime.DateTimeHelper
import instruments.GetInstrumentsForSelectedAccountUseCase
import labels.LabelHelper
import trading.ModifyPositionUseCase
import app.positions.format.InstrumentHelper
import webview.GetWebViewHostUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.openpositiondialog.middleware.OpenPositionDialogMiddleware
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver

/**
 * The class is open, so it can be subclassed. The type arguments tie the store to this dialog's
 * state, action and news types.
 */
open class OpenPositionDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    openPositionDialogSocketObserver: OpenPositionDialogSocketObserver,
    getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    positionsFlowHelper: InstrumentHelper,
    dateTimeHelper: DateTimeHelper,
    modifyPositionUseCase: ModifyPositionUseCase,
    sendAnalyticsEvent: AnalyticsUseCase
) :
    Store<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews>() {
    /**
     * Runs once per instance. It hands everything to the base-class setters and keeps no fields of
     * its own.
     */
    init {
        // The list holds exactly one middleware, which gets all dependencies except the socket
        // observer.
        setMiddlewares(
            listOf(
                OpenPositionDialogMiddleware(
                    context,
                    labelHelper,
                    getInstrumentsForSelectedAccountUseCase,
                    getWebViewHostUseCase,
                    positionsFlowHelper,
                    dateTimeHelper,
                    modifyPositionUseCase,
                    sendAnalyticsEvent
                )
            )
        )
        // labelHelper is the only dependency passed to the reducer.
        setReducer(OpenPositionDialogReducer(labelHelper))
        // The socket observer is wrapped in a one-element list.
        setObserver(listOf(openPositionDialogSocketObserver))
    }
}

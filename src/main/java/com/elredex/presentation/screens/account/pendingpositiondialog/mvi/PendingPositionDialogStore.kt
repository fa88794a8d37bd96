/*
 * Builds the pending-position dialog store by plugging one middleware, a reducer and a socket
 * observer into the generic Store base, which is typed on this dialog's state, action and news.
 * The constructor takes every dependency and only passes each one on, since none is declared as a
 * property of the store.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.pendingpositiondialog.middleware.PendingPositionDialogMiddleware
import com.elredex.presentation.screens.account.pendingpositiondialog.observer.PendingPositionDialogSocketObserver

import analytics.AnalyticsUseCase

import instruments.GetInstrumentsForSelectedAccountUseCase

import webview.GetWebViewHostUseCase

import labels.LabelHelper

import app.positions.format.InstrumentHelper

import datetime.DateTimeHelper

import trading.ModifyPositionUseCase

open class PendingPositionDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    observer: PendingPositionDialogSocketObserver,
    getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    positionsFlowHelper: InstrumentHelper,
    dateTimeHelper: DateTimeHelper,
    modifyPositionUseCase: ModifyPositionUseCase,
    sendAnalyticsEvent: AnalyticsUseCase,
) : Store<PendingPositionDialogState, PendingPositionDialogAction, PendingPositionDialogNews>() {
    init {
        // The middleware list holds exactly one element, which gets the Android Context along with
        // every use case and helper.
        super.setMiddlewares(
            listOf(
                PendingPositionDialogMiddleware(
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
        // The reducer gets only labelHelper, the same instance passed to the middleware above.
        super.setReducer(PendingPositionDialogReducer(labelHelper))
        // The observer comes in already built and is wrapped in a one-element list.
        super.setObserver(listOf(observer))
    }
}

/*
 * Wires the close-pending-position dialog's store from its injected dependencies. The context,
 * instrument, close-position, formatting, time and analytics dependencies go to the single
 * middleware. The label helper goes to the reducer, and the socket observer becomes the only
 * observer. The constructor keeps no fields of its own and only passes these arguments on during
 * initialization.
 */
package com.elredex.presentation.screens.account.closependingpositiondialog.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.closependingpositiondialog.middleware.ClosePendingPositionDialogMiddleware
import com.elredex.presentation.screens.account.closependingpositiondialog.observer.ClosePendingPositionDialogSocketObserver

import instruments.GetInstrumentsForSelectedAccountUseCase

import analytics.AnalyticsUseCase

import datetime.DateTimeHelper

import labels.LabelHelper

import app.positions.format.InstrumentHelper

import trading.ClosePositionUseCase

open class ClosePendingPositionDialogStore constructor(
    context: Context,
    labelHelper: LabelHelper,
    closePendingPositionDialogSocketObserver: ClosePendingPositionDialogSocketObserver,
    getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    closePositionUseCase: ClosePositionUseCase,
    positionsFlowHelper: InstrumentHelper,
    dateTimeHelper: DateTimeHelper,
    sendAnalyticsEvent: AnalyticsUseCase
) : Store<ClosePendingPositionDialogState, ClosePendingPositionDialogAction, ClosePendingPositionDialogNews>() {

    init {
        // Exactly one middleware is registered. Every side-effect dependency goes to it, so the
        // reducer only needs labels.
        middlewares = listOf(
            ClosePendingPositionDialogMiddleware(
                context = context,
                getInstrumentsForSelectedAccountUseCase = getInstrumentsForSelectedAccountUseCase,
                closePositionUseCase = closePositionUseCase,
                positionsFlowHelper = positionsFlowHelper,
                dateTimeHelper = dateTimeHelper,
                sendAnalyticsEvent = sendAnalyticsEvent,
            )
        )
        // The reducer gets the label helper because it looks up all of the dialog's localized
        // texts itself.
        reducer = ClosePendingPositionDialogReducer(labelHelper)
        // The socket observer is wrapped in a one-item list to fit the base store's observer list.
        observer = listOf(closePendingPositionDialogSocketObserver)
    }
}

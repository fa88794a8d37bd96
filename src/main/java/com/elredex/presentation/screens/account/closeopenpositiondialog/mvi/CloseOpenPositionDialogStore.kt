/*
 * Assembles the close-position dialog store from injected helpers and use cases and hands each
 * dependency to one of its parts. A single middleware gets the context, instrument,
 * close-position, helper, date-time and analytics dependencies. The reducer gets only the label
 * helper, and the socket observer is registered as the only observer.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.closeopenpositiondialog.middleware.CloseOpenPositionDialogMiddleware
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import instruments.GetInstrumentsForSelectedAccountUseCase
import analytics.AnalyticsUseCase
import datetime.DateTimeHelper
import labels.LabelHelper
import app.positions.format.InstrumentHelper
import trading.ClosePositionUseCase

open class CloseOpenPositionDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    closeOpenPositionDialogSocketObserver: CloseOpenPositionDialogSocketObserver,
    getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    closePositionUseCase: ClosePositionUseCase,
    positionsFlowHelper: InstrumentHelper,
    dateTimeHelper: DateTimeHelper,
    sendAnalyticsEvent: AnalyticsUseCase,
) : Store<CloseOpenPositionDialogState, CloseOpenPositionDialogAction, CloseOpenPositionDialogNews>() {
    /**
     * All wiring happens in init, so the store has its middleware, reducer and observer once it is
     * constructed. None of the constructor parameters are kept as fields.
     */
    init {
        setMiddlewares(
            listOf(
                CloseOpenPositionDialogMiddleware(
                    context,
                    getInstrumentsForSelectedAccountUseCase,
                    closePositionUseCase,
                    positionsFlowHelper,
                    dateTimeHelper,
                    sendAnalyticsEvent,
                )
            )
        )
        setReducer(CloseOpenPositionDialogReducer(labelHelper))
        setObserver(listOf(closeOpenPositionDialogSocketObserver))
    }
}

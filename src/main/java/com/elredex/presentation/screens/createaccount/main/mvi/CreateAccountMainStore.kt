/*
 * Builds the MVI store for creating an account, with state, action and news types from this
 * package. Every constructor dependency is forwarded to one middleware, and the reducer gets only
 * the label helper.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.main.middleware.CreateAccountMainMiddleware

import analytics.AnalyticsUseCase

import app.userdata.GetUserUseCase

import accountusecases.CreateDemoAccountUseCase as CreateNewDemoAccountUseCase
import accountusecases.CreateRealAccountUseCase as CreateNewRealAccountUseCase
import account.GenerateCreateWelcomeAccountCodeUseCase

import labels.LabelHelper

open class CreateAccountMainStore(
    context: Context,
    labelHelper: LabelHelper,
    createNewRealAccountUseCase: CreateNewRealAccountUseCase,
    createNewDemoAccountUseCase: CreateNewDemoAccountUseCase,
    generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase,
    getUserDataUseCase: GetUserUseCase,
    sendAnalyticsEvent: AnalyticsUseCase
) :
    Store<CreateAccountMainState, CreateAccountMainAction, CreateAccountMainNews>() {
    init {

        // The list holds exactly one middleware, so all of the store's side-effect work goes
        // through CreateAccountMainMiddleware.
        setMiddlewares(
            listOf(
                CreateAccountMainMiddleware(
                    context,
                    labelHelper,
                    createNewRealAccountUseCase,
                    createNewDemoAccountUseCase,
                    generateCreateWelcomeAccountCodeUseCase,
                    getUserDataUseCase,
                    sendAnalyticsEvent
                )
            )
        )
        // The reducer is given only the label helper.
        setReducer(
            CreateAccountMainReducer(labelHelper)
        )

    }
}

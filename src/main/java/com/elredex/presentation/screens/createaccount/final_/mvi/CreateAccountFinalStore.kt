/*
 * Builds the account-created screen's store. It hands the analytics, action-button and
 * cached-account dependencies to one middleware, and labelHelper to the reducer.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import analytics.AnalyticsUseCase
import actionbuttons.ActionButtonsHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.final_.middleware.CreateAccountFinalMiddleware
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper

open class CreateAccountFinalStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: AnalyticsUseCase,
    actionButtonsHelper: ActionButtonsHelper,
    getActiveAccountUseCase: GetActiveCachedAccountUseCase,
) : Store<CreateAccountFinalState, CreateAccountFinalAction, CreateAccountFinalNews>() {

    /**
     * Both are set in init, so they are registered while the constructor runs, before the finished
     * store is returned to its caller.
     */
    init {
        // The list holds exactly one middleware.
        setMiddlewares(
            listOf(
                CreateAccountFinalMiddleware(
                    sendAnalyticsEvent,
                    actionButtonsHelper,
                    getActiveAccountUseCase,
                )
            )
        )
        setReducer(CreateAccountFinalReducer(labelHelper))
    }
}

/*
 * Connects the choose-account-type screen to the base Store. At construction it registers one
 * ChooseAccountTypeMiddleware, built from every injected dependency, and a
 * ChooseAccountTypeReducer that receives only labelHelper. The class adds no methods of its own,
 * so dispatching actions and delivering news are left to the base Store.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import android.content.Context
import app.userdata.GetUserUseCase
import analytics.AnalyticsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.chooseaccounttype.middleware.ChooseAccountTypeMiddleware
import datetime.DateTimeHelper
import labels.LabelHelper
import accounts.GetAccountReferencesUseCase
import accounts.GetAllAccountsTypesUseCase

/**
 * The constructor parameters are not kept as properties; init only passes them on to the
 * middleware and the reducer.
 */
open class ChooseAccountTypeStore constructor(
    context: Context,
    labelHelper: LabelHelper,
    getAllAccountsTypesUseCase: GetAllAccountsTypesUseCase,
    getAccountReferencesUseCase: GetAccountReferencesUseCase,
    getUserDataUseCase: GetUserUseCase,
    sendAnalyticsEvent: AnalyticsUseCase,
    dateTimeHelper: DateTimeHelper
) : Store<ChooseAccountTypeState, ChooseAccountTypeAction, ChooseAccountTypeNews>() {

    init {
        setMiddlewares(
            listOf(
                ChooseAccountTypeMiddleware(
                    context,
                    labelHelper,
                    getAllAccountsTypesUseCase,
                    getAccountReferencesUseCase,
                    getUserDataUseCase,
                    sendAnalyticsEvent,
                    dateTimeHelper
                )
            )
        )
        setReducer(ChooseAccountTypeReducer(labelHelper))
    }
}

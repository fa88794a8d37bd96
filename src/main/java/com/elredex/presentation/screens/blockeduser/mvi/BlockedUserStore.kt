/*
 * Builds the blocked-user store by assigning its single middleware and its reducer in init, so
 * both are set once construction finishes.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.blockeduser.middleware.BlockedUserMiddleware
import labels.LabelHelper
import app.data.analytics.DefaultPreference
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase

open class BlockedUserStore(
    labelHelper: LabelHelper,
    clearUserDataUseCase: ClearUserDataUseCase,
    getUserDataUseCase: GetUserUseCase,
    defaultPreference: DefaultPreference
) :
    Store<BlockedUserState, BlockedUserAction, BlockedUserNews>() {
    init {
        // The user-data use cases and preference reach only the middleware.
        middlewares = listOf(
            BlockedUserMiddleware(
                clearUserDataUseCase,
                getUserDataUseCase,
                defaultPreference,
                labelHelper
            )
        )
        // The reducer gets the same label helper as the middleware.
        reducer = BlockedUserReducer(labelHelper)
    }
}

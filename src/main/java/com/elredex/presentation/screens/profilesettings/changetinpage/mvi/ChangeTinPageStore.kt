/*
 * Builds the change-TIN store. At construction it passes the context and use case to its only
 * middleware and the label helper to the reducer, so the middleware and reducer are set before the
 * store is used.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changetinpage.middleware.ChangeTinPageMiddleware
import labels.LabelHelper
import profile.SetTinToUserProfileUseCase

open class ChangeTinPageStore(
    context: Context,
    labelHelper: LabelHelper,
    setTinToUserProfileUseCase: SetTinToUserProfileUseCase
) : Store<ChangeTinPageState, ChangeTinPageAction, ChangeTinPageNews>() {

    init {
        setMiddlewares(
            listOf(
                ChangeTinPageMiddleware(
                    context,
                    setTinToUserProfileUseCase
                )
            )
        )
        setReducer(
            ChangeTinPageReducer(
                labelHelper
            )
        )
    }
}

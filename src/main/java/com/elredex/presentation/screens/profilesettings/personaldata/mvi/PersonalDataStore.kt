/*
 * Builds the store for the personal data screen by giving it a single middleware and one reducer.
 * The middleware receives the context and the user read and update use cases, and the reducer
 * receives only the label helper.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.personaldata.middleware.PersonalDataMiddleware
import labels.LabelHelper
import app.userdata.GetUserUseCase
import userupdate.UpdateUserDataUseCase

/**
 * The class is open, so it can be subclassed.
 */
open class PersonalDataStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserUseCase,
    updateUserDataUseCase: UpdateUserDataUseCase,
) : Store<PersonalDataState, PersonalDataAction, PersonalDataNews>() {

    init {
        // The list holds exactly one middleware, and it is the only part of this store that
        // receives the context and the use cases.
        middlewares = listOf(
            PersonalDataMiddleware(
                context = context,
                getUserDataUseCase = getUserDataUseCase,
                updateUserDataUseCase = updateUserDataUseCase,
            ),
        )
        // The reducer is handed the label helper, which is its only constructor argument here.
        setReducer(PersonalDataReducer(labelHelper))
    }
}

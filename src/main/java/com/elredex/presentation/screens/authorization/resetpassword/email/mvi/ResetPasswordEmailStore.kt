/*
 * Assembles the reset-password email store by giving the base Store one middleware and the
 * reducer. The context, label helper and use case go to the middleware, and the reducer shares the
 * same label helper.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.resetpassword.email.middleware.ResetPasswordEmailMiddleware
import labels.LabelHelper
import usecases.ResetPasswordUseCase

open class ResetPasswordEmailStore(
    context: Context,
    labelHelper: LabelHelper,
    resetPasswordUseCase: ResetPasswordUseCase
) :
    Store<ResetPasswordEmailState, ResetPasswordEmailAction, ResetPasswordEmailNews>() {

    init {
        // The middleware list holds a single entry, built from all three constructor arguments.
        middlewares = listOf(
            ResetPasswordEmailMiddleware(
                context = context,
                labelHelper = labelHelper,
                resetPasswordUseCase = resetPasswordUseCase
            )
        )

        reducer = ResetPasswordEmailReducer(labelHelper = labelHelper)
    }
}

/*
 * Builds the confirmation-code store by wiring one ConfirmCodeMiddleware and one
 * ConfirmCodeReducer into the base Store. All use cases and the context are passed only to the
 * middleware, while labelHelper goes to both the middleware and the reducer. The class is open and
 * takes every dependency through its constructor, so subclasses or tests can supply other
 * implementations.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import accountusecases.CreateRealAccountUseCase as CreateAccountUseCase
import account.GenerateCreateWelcomeAccountCodeUseCase
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.confirmationcode.middleware.ConfirmCodeMiddleware
import delay.DelayUseCase
import labels.LabelHelper
import password.ChangeUserPasswordUseCase
import re.GeneratePasswordRecoveryCodeUseCase
import app.userdata.GetUserUseCase

open class ConfirmCodeStore constructor(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: GetUserUseCase,
    delayUseCase: DelayUseCase,
    generatePasswordRecoveryCodeUseCase: GeneratePasswordRecoveryCodeUseCase,
    changeUserPasswordUseCase: ChangeUserPasswordUseCase,
    createAccountUseCase: CreateAccountUseCase,
    generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase
) : Store<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews>() {

    init {
        // The list holds a single middleware, which gets every use case and the context.
        setMiddlewares(
            listOf(
                ConfirmCodeMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    getUserDataUseCase = getUserDataUseCase,
                    delayUseCase = delayUseCase,
                    generatePasswordRecoveryCodeUseCase = generatePasswordRecoveryCodeUseCase,
                    changeUserPasswordUseCase = changeUserPasswordUseCase,
                    createAccountUseCase = createAccountUseCase,
                    generateCreateWelcomeAccountCodeUseCase = generateCreateWelcomeAccountCodeUseCase
                )
            )
        )

        // The reducer gets the same labelHelper instance that the middleware gets.
        setReducer(ConfirmCodeReducer(labelHelper))
    }
}

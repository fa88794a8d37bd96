/*
 * Builds the change-password store by registering one middleware and one reducer during
 * construction. The label helper goes to both of them, while the context and the two use cases
 * reach only the middleware.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changepassword.middleware.ChangePasswordMiddleware
import he.GetActiveCachedAccountUseCase
import labels.LabelHelper
import re.GeneratePasswordRecoveryCodeUseCase

/**
 * Open so it can be subclassed; the constructor parameters are not kept as properties, only handed
 * on in init.
 */
open class ChangePasswordStore(
    context: Context,
    labelHelper: LabelHelper,
    getActiveAccountUseCase: GetActiveCachedAccountUseCase,
    generatePasswordRecoveryCodeUseCase: GeneratePasswordRecoveryCodeUseCase
) : Store<ChangePasswordState, ChangePasswordAction, ChangePasswordNews>() {

    init {
        setMiddlewares(
            listOf(
                ChangePasswordMiddleware(
                    context,
                    labelHelper,
                    getActiveAccountUseCase,
                    generatePasswordRecoveryCodeUseCase
                )
            )
        )
        setReducer(ChangePasswordReducer(labelHelper))
    }
}

/*
 * Builds the reset-password finish store with no middlewares and a reducer made from the given
 * label helper, both set once during construction.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper

open class ResetPasswordFinishStore(
    labelHelper: LabelHelper,
) :
    Store<ResetPasswordFinishState, ResetPasswordFinishAction, ResetPasswordFinishNews>() {
    init {
        middlewares = listOf()
        reducer = ResetPasswordFinishReducer(labelHelper)
    }
}

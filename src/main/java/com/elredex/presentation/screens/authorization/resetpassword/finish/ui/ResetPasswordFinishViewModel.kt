/*
 * Connects the reset-password-finish store to the shared base view model and supplies the three
 * flows that the base type declares: state, actions and news.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishAction
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishNews
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishState
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ResetPasswordFinishViewModel(
    resetPasswordFinishStore: ResetPasswordFinishStore,
) : BaseViewModel<ResetPasswordFinishState, ResetPasswordFinishAction, ResetPasswordFinishNews>() {
    override val store = resetPasswordFinishStore

    /**
     * Starts from a default state, so a value exists before any update. StateFlow keeps only the
     * latest value and skips values equal to the current one.
     */
    override val stateFlow: MutableStateFlow<ResetPasswordFinishState> =
        MutableStateFlow(ResetPasswordFinishState())

    /**
     * With default arguments there is no replay and no buffer. emit suspends until all current
     * subscribers take the value, and a value emitted with no subscribers is dropped.
     */
    override val actionFlow: MutableSharedFlow<ResetPasswordFinishAction> = MutableSharedFlow()

    /**
     * News is not replayed either, so news emitted while nothing collects is lost rather than
     * delivered later.
     */
    override val newsFlow: MutableSharedFlow<ResetPasswordFinishNews> = MutableSharedFlow()
}

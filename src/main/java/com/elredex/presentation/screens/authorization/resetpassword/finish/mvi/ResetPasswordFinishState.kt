/*
 * Screen texts, all empty strings until OnScreenOpened fills them with labels looked up by key.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.State

data class ResetPasswordFinishState(
    val title: String = "",
    val description: String = "",
    val signInText: String = "",
    val checkInboxText: String = "",
) : State

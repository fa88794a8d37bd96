/*
 * Holds the screen's label texts, typed email, field error and loading flag, defaulting to empty
 * and false.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import com.elredex.presentation.base.mvi.State

data class ResetPasswordEmailState(
    val title: String = "",
    val emailHint: String = "",
    val emailText: String = "",
    val emailErrorText: String = "",
    val sendText: String = "",
    val isLoading: Boolean = false
) : State

/*
 * Holds everything the sign-in screen renders; all texts start empty until the screen-opened
 * action fills the labels, and an empty error text means no error shown.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import com.elredex.presentation.base.mvi.State

internal data class SignInState(
    val toolbarTitle: String = "",
    val emailTitle: String = "",
    val emailHint: String = "",
    val emailErrorText: String = "",
    val passwordTitle: String = "",
    val passwordHint: String = "",
    val passwordErrorText: String = "",
    val buttonSignInLabel: String = "",
    val buttonForgotPassLabel: String = "",
    val isLoading: Boolean = false
) : State

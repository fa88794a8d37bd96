/*
 * Immutable state for the auth main screen: the texts for the toolbar, the sign-in buttons and the
 * question prompt, plus a loading flag.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Each field defaults to an empty string or false, so a state built with no arguments has blank
 * labels and is not loading.
 */
data class AuthMainState(val toolbarTitle: String = "",
                         val emailButtonLabel: String = "",
                         val googleButtonLabel: String = "",
                         val facebookButtonLabel: String = "",
                         val questionLabel: String = "",
                         val questionButtonLabel: String = "",
                         val isLoading: Boolean = false) : State

/*
 * Immutable UI state for the page that links a social network: display texts for the toolbar,
 * header, password field and buttons, plus a loading flag.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Every field defaults to empty text or false.
 */
data class LinkSocialNetworkPageState(
    val toolbarTitle: String = String(),
    val headerTitle: String = String(),
    val headerSubtitle: String = String(),
    val passwordTitle: String = String(),
    val passwordHint: String = String(),
    val passwordErrorText: String = String(),
    val passwordDescriptionText: String = String(),
    val buttonLinkLabel: String = String(),
    val buttonForgotPasswordLabel: String = String(),
    val isLoading: Boolean = false
) : State

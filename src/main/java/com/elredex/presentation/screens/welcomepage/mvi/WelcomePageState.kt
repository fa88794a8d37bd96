/*
 * Welcome screen button captions, empty until the screen-opened action loads them.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.State

data class WelcomePageState(
    val signInText: String = "",
    val registerText: String = ""
) : State

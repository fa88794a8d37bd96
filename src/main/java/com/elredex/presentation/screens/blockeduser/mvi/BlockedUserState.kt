/*
 * Holds the screen's display texts. Each defaults to an empty string until the screen-opened
 * action fills it.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.State

data class BlockedUserState(
    val title: String = "",
    val description: String = "",
    val email: String = "",
    val buttonOkTitle: String = "",
    val buttonSupportTitle: String = ""
) : State

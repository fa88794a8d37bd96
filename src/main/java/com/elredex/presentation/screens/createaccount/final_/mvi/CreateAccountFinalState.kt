/*
 * Immutable screen model of eight text fields, all empty until the reducer fills the titles on
 * opening and the values on init.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.presentation.base.mvi.State

data class CreateAccountFinalState(
    val title: String = "",
    val description: String = "",
    val accountNumberTitle: String = "",
    val accountNumberValue: String = "",
    val serverNameTitle: String = "",
    val serverNameValue: String = "",
    val advice: String = "",
    val actionButtonText: String = ""
) : State

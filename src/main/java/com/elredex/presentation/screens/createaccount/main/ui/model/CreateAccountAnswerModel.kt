/*
 * Holds an account's identifiers, server name and wallet flag.
 */
package com.elredex.presentation.screens.createaccount.main.ui.model

data class CreateAccountAnswerModel(
    val accountId: String,
    val accountNumber: String,
    val serverName: String,
    val isWallet: Boolean
)

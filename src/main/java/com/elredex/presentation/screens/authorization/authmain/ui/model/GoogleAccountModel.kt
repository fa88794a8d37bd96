/*
 * Holds a Google account's token, server code and email, each defaulting empty.
 */
package com.elredex.presentation.screens.authorization.authmain.ui.model

data class GoogleAccountModel(
    val tokenId: String = "",
    val serverAuthCode: String = "",
    val email: String = ""
)

/*
 * Text for a create-account prompt: a title, a subtitle and the real and demo button labels, all
 * empty by default.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.model

data class AccountsCreateUiModel(
    val createNewAccountTitle : String = "",
    val createNewAccountSubtitle : String = "",
    val buttonCreateRealAccountLabel : String = "",
    val buttonCreateDemoAccountLabel : String = ""
)

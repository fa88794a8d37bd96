/*
 * Carries an account's identifying details, balance, action and empty-state labels as
 * display-ready strings, plus whether the account is live.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Every field defaults to an empty string or false, so the model can be built with no arguments
 * and filled in field by field with copy.
 */
data class AccountUiModel(
    val accountNumber: String = "",
    val accountServerType: String = "",
    val accountPlatform: String = "",
    val accountType: String = "",
    val accountBalance: String = "",
    val tradeText: String = "",
    val transferText: String = "",
    val depositText: String = "",
    val withdrawText: String = "",
    val changeBalanceText: String = "",
    val accountSettingsText: String = "",
    val moreText: String = "",
    val noAccountTitleText: String = "",
    val noAccountDescriptionText: String = "",
    val createRealAccountText: String = "",
    val createDemoAccountText: String = "",
    val isLiveAccount: Boolean = false
)

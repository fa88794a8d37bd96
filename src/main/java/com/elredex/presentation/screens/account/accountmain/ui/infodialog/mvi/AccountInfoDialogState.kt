/*
 * Holds the whole screen state of the account info dialog as one immutable data class that
 * implements State: account identity strings, a title and value string for each metric, titles for
 * the actions, server-type badge colors and one needShow flag per action.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi

import com.elredex.presentation.base.mvi.State
import com.justmarkets.R

/**
 * Every field has a default, so the no-argument instance is a blank state with all text empty, the
 * badge using the green and grey color resource ids, and every needShow flag false.
 */
data class AccountInfoDialogState(
    val accountNumber: String = "",
    val accountServerType: String = "",
    val accountPlatform: String = "",
    val accountType: String = "",
    val balanceTitle: String = "",
    val balanceValue: String = "",
    val equityTitle: String = "",
    val equityValue: String = "",
    val profitTitle: String = "",
    val profitValue: String = "",
    val marginTitle: String = "",
    val marginValue: String = "",
    val freeMarginTitle: String = "",
    val freeMarginValue: String = "",
    val marginLevelTitle: String = "",
    val marginLevelValue: String = "",
    val leverageTitle: String = "",
    val leverageValue: String = "",
    val depositTitle: String = "",
    val withdrawTitle: String = "",
    val tradeTitle: String = "",
    val transferTitle: String = "",
    val changeBalanceTitle: String = "",
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100,
    val needShowDeposit: Boolean = false,
    val needShowWithdraw: Boolean = false,
    val needShowTrade: Boolean = false,
    val needShowTransfer: Boolean = false,
    val needShowChangeBalance: Boolean = false,
) : State

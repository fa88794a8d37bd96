/*
 * Lists five account info kinds, from TRADE through WITHDRAW.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

enum class AccountInfoType
{
    TRADE,
    TRANSFER,
    CHANGE_BALANCE,
    DEPOSIT,
    WITHDRAW;
}

/*
 * Lists two entries: account settings and internal transfer.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

enum class AccountMoreType
{
    ACCOUNT_SETTINGS,
    INTERNAL_TRANSFER
}

/*
 * Names the two kinds of account transfer: external and internal.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

enum class AccountTransferType {
    EXTERNAL_TRANSFER,
    INTERNAL_TRANSFER
}

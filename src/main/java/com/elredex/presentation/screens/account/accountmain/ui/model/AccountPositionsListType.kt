package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 *  Enum : Account Position List Types
 */
enum class AccountPositionsListType {
    /**
     * Declaration order sets each constant's ordinal, from 0 to 2.
     */
    LIST_OF_OPEN,
    LIST_OF_PENDING,
    LIST_OF_CLOSED
}

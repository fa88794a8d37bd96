/*
 * Lists the four button kinds a deals stub can carry, including NOTHING.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

enum class AccountDealsStubButtonType
{
    OPEN_NEW_REAL_ACCOUNT,
    OPEN_MT5_TERMINAL,
    RELOAD,
    NOTHING;
}

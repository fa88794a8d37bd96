/*
 * Holds the dialog's tab labels, loading flag and three tab flags. All start empty or false, so no
 * tab is selected at first.
 */
package com.elredex.presentation.screens.account.accountsdialog.mvi

import com.elredex.presentation.base.mvi.State

data class AccountsDialogState constructor(
    val tabRealLabel: String = "",
    val tabDemoLabel: String = "",
    val buttonNewAccountLabel: String = "",
    val isSelectedRealTab: Boolean = false,
    val isSelectedDemoTab: Boolean = false,
    val isSelectedCreateNewAccountTab: Boolean = false,
    val isLoading: Boolean = false,
) : State

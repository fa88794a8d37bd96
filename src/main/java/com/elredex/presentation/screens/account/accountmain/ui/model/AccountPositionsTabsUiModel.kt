/*
 * Bundles the settings for the open, pending and closed positions tabs with a flag for the tabs
 * menu.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Defaults give each tab its own params instance and leave the menu hidden.
 */
data class AccountPositionsTabsUiModel(
    val openTabParams: AccountPositionsTabParams = AccountPositionsTabParams(),
    val pendingTabParams: AccountPositionsTabParams = AccountPositionsTabParams(),
    val closedTabParams: AccountPositionsTabParams = AccountPositionsTabParams(),
    val needShowTabsMenu: Boolean = false
)

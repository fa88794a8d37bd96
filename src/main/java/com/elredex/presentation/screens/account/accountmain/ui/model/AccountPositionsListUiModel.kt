/*
 * Holds the display state of the account positions list: the total profit row with its text and
 * color, the items shown, divider and scroll-to-end flags, and flags for whether all pages of
 * open, pending and closed positions are visible or loaded, and whether the open-positions loader
 * shows.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * With every default, the list is empty and the profit row, divider and loader are hidden; copy()
 * shares the same mutable list instance.
 */
data class AccountPositionsListUiModel(
    val totalProfitLabel: String = "",
    val totalProfitValue: String = "",
    val totalProfitColorId: Int = 0,
    val isTotalProfitVisible: Boolean = false,
    val needShowDividerOfPositionsList: Boolean = false,
    var listOfCurrentPositions: MutableList<DisplayableAccountPositions> = mutableListOf(),
    val needScrollPositionsToEnd: Boolean = false,
    val isAllPagesOpenPositionVisible: Boolean = false,
    val isAllPagesPendingPositionVisible: Boolean = false,
    val isAllPagesClosedPositionLoaded: Boolean = false,
    val isOpenPositionLoaderVisible: Boolean = false
)

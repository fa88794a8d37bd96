/*
 * Holds two display strings for the markets screen, both empty by default.
 */
package com.elredex.presentation.screens.markets.main.ui.model

data class MarketsUIModel(
    val upcomingTitle: String = "",
    val showMoreTitle: String = ""
)

/*
 * Holds the id, title and icon Int for one bottom navigation entry.
 */
package com.elredex.presentation.screens.main.ui.model

data class MainPageBottomNavigationUiModel(
    val id: Int,
    val title: String,
    val icon: Int,
)

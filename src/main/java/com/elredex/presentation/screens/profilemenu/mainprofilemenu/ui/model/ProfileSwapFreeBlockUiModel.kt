/*
 * Holds the swap-free block's display state, which by default is hidden with an empty title,
 * status and description.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

data class ProfileSwapFreeBlockUiModel(
    val isVisible: Boolean = false,
    val title: String = "",
    val progressStatusText: String = "",
    val description: String = ""
)

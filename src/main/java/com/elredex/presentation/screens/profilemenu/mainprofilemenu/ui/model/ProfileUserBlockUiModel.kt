/*
 * Immutable display state for the user block; its color fields hold resource ids from R, not
 * resolved colors.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import com.justmarkets.R

data class ProfileUserBlockUiModel(
    val userName: String = "",
    val nonAvatarText: String = "",
    val statusText: String = "",
    val statusColor: Int = R.color.grey_100,
    val iconTintColor: Int = R.color.grey_500,
)

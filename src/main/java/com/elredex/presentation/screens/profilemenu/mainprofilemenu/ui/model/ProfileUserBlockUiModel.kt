package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import com.justmarkets.R

data class ProfileUserBlockUiModel(
    val userToolbarName: String = "",
    val userName: String = "",
    val userStatus: String = "",
    val userStatusLabelColorId: Int = R.color.grey_100,
    val userStatusColorId: Int = R.color.grey_500,
)

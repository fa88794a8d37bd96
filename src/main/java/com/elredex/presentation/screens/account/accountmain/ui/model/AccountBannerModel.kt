/*
 * Holds the account banner's display data; by default it is not loading, not shown, has empty
 * texts and a null icon. The color and background fields carry Android resource ids, not color
 * values.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import com.justmarkets.R

data class AccountBannerModel(
    val isBannerLoading: Boolean = false,
    val needShowBanner: Boolean = false,

    val title: String = "",
    val subtitle: String = "",
    val buttonLabelOfPromotionBanner: String = "",

    val background: Int = R.drawable.bg_rectangle_blue_gradient_rounded_8,

    val titleColor: Int = R.color.grey_100,
    val descriptionColor: Int = R.color.grey_400,
    val closeIconColor: Int = R.color.grey_600,

    val icon: Int? = null
)

/*
 * Carries one promotion banner model as Parcelable screen arguments; @Parcelize generates the
 * parceling code.
 */
package com.elredex.presentation.screens.banner.ui.model

import android.os.Parcelable
import com.elredex.domain.model.account.PromotionBannerModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerArguments(val promotionBannerModel: PromotionBannerModel) : Parcelable

/*
 * One-shot events the banner reducer emits: navigation, an error message, or going back;
 * OpenScreen's directions may be null.
 */
package com.elredex.presentation.screens.banner.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class BannerNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : BannerNews()
    data class ShowError(val errorMessage: String) : BannerNews()
    object ComeBack : BannerNews()
}

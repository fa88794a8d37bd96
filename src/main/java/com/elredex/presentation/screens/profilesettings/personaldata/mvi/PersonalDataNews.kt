/*
 * One-off events for the personal data screen: going back, navigating with optional directions,
 * showing info or an error, and hiding the swipe-refresh loader.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class PersonalDataNews : News {
    object ComeBack : PersonalDataNews()
    data class OpenNextScreen(val navDirections: NavDirections? = null) : PersonalDataNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : PersonalDataNews()
    data class ShowError(val errorMessage: String) : PersonalDataNews()
    object HideSwipeRefreshLoader : PersonalDataNews()
}

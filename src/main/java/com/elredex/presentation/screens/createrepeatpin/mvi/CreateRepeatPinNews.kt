/*
 * Sealed set of one-off News events for the same screen, carrying a message, an icon resource or
 * an optional NavDirections target.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class CreateRepeatPinNews : News {

    data class ShowError(val errorMessage: String) : CreateRepeatPinNews()

    data class ShowInfo(@DrawableRes val icon: Int, val text: String) : CreateRepeatPinNews()

    object ComeBack : CreateRepeatPinNews()
    /**
     * navDirections defaults to null, so an event may carry only a message and no destination.
     */
    data class OpenScreenAndError(val errorMessage: String, val navDirections: NavDirections? = null) : CreateRepeatPinNews()
    data class OpenScreenAndSuccess(val successMessage: String, val navDirections: NavDirections? = null) : CreateRepeatPinNews()
}

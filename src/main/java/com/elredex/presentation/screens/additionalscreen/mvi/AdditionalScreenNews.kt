/*
 * One-shot effects emitted beside the state: a navigation target, which may be null, or an error
 * text.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class AdditionalScreenNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : AdditionalScreenNews()
    data class ShowError(val errorMessage: String) : AdditionalScreenNews()
}

/*
 * One-off effects the check-pin screen emits: messages, navigation and going back.
 */
package com.elredex.presentation.screens.checkpin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class CheckPinNews : News {

    data class ShowError(val content: String) : CheckPinNews()

    data class ShowInfo(val icon: Int, val text: String) : CheckPinNews()

    /**
     * Both fields have defaults, so either may be omitted, and the destination may be null.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val possibleError: String = ""
    ) : CheckPinNews()

    object ComeBack : CheckPinNews()

}

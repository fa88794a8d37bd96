/*
 * Defines one-off outputs of the create-pin screen: a text message, navigation, or returning back.
 */
package com.elredex.presentation.screens.createpin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class CreatePinNews : News {

    data class Message(
        val content: String
    ) : CreatePinNews()

    /**
     * navDirections defaults to null when none is given.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null
    ) : CreatePinNews()

    object ComeBack : CreatePinNews()

}

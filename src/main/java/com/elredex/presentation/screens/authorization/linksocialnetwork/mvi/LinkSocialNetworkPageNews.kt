/*
 * Lists the one-off effects of the screen's MVI flow: going back, navigating with an error text,
 * showing info or errors, and hiding the keyboard.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class LinkSocialNetworkPageNews : News {

    object ComeBack : LinkSocialNetworkPageNews()

    /**
     * navDirections defaults to null, so this can carry only an error message with no destination.
     */
    data class OpenNextScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String
    ) : LinkSocialNetworkPageNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : LinkSocialNetworkPageNews()

    data class ShowError(
        val errorMessage: String
    ) : LinkSocialNetworkPageNews()

    object HideKeyboard : LinkSocialNetworkPageNews()
}

/*
 * Defines the one-off events the spa screen's MVI layer emits for the view to act on, such as
 * navigation, messages, chat, links and clipboard copies; because the class is sealed, a `when`
 * over it can be exhaustive.
 */
package com.elredex.presentation.screens.spa.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import java.util.HashMap
import androidx.navigation.NavDirections

sealed class SpaNews : News {
    /**
     * Both fields have defaults, so a caller may set only the destination, only the message, or
     * both.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : SpaNews()

    data class OpenScreenWithPossibleSuccessMessage(
        val navDirections: NavDirections? = null,
        val successMessage: String = ""
    ) : SpaNews()

    data class OpenChatScreen(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String>
    ) : SpaNews()

    /**
     * The cookies travel in the same event as the url, so the view receives both together.
     */
    data class OpenUrl(val url: String, val cookies: SpaCookieModel) : SpaNews()
    data class ShowErrorMessage(val message: String = "") : SpaNews()
    data class ShowSuccessDownloadingFileInfo(val message: String) : SpaNews()
    data class ShowInfo(val icon: Int, val text: String) : SpaNews()
    data class ComeBackWithErrorMessage(val message: String = "") : SpaNews()
    data class ComeBackWithSuccessMessage(val message: String = "") : SpaNews()
    /**
     * It carries no data, so it is a single shared instance rather than a data class.
     */
    object ComeBack : SpaNews()

    data class CopyToClipboard(val content: String, val label: String, val message: String): SpaNews()

    data class OpenExternalBrowser(val uri: Uri) : SpaNews()
    data class OpenPlayMarket(val packageName: String) : SpaNews()
}

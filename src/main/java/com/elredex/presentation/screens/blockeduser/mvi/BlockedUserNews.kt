/*
 * One-off events for the blocked-user screen: navigation, sending an email with a chooser title,
 * and opening chat, whose fields mirror OpenChat but have no defaults.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class BlockedUserNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : BlockedUserNews()
    data class SendEmail(val email: String, val emailChooserTitle: String) : BlockedUserNews()
    data class OpenChatScreen(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String>,
    ) : BlockedUserNews()
}

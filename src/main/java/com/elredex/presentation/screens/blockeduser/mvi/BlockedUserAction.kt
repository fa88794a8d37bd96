/*
 * Lists the blocked-user screen's actions. OnScreenOpened and the three click objects are inputs.
 * SendEmail, OpenWelcomeScreen and OpenChat are the results the middleware returns for those
 * clicks.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument

sealed class BlockedUserAction : Action {
    data class OnScreenOpened(val blockedUserArgument: BlockedUserArgument) : BlockedUserAction()

    object OnEmailClicked : BlockedUserAction()
    object OnButtonOkClicked : BlockedUserAction()
    object OnButtonSupportClicked : BlockedUserAction()

    data class SendEmail(val email: String) : BlockedUserAction()
    object OpenWelcomeScreen : BlockedUserAction()
    /**
     * The defaults let a chat open without visitor details when user data fails to load.
     */
    data class OpenChat(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String = "",
        val visitorEmail: String = "",
        val customParams: HashMap<String, String> = HashMap(),
    ) : BlockedUserAction()
}

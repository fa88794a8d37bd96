/*
 * Turns each blocked-user screen action into a pair holding either a new state or a one-off news
 * event. No branch fills both sides. Opening the screen fills the state with label texts. Email,
 * welcome-page and chat actions leave the state side null and emit news instead. Any other action
 * yields null to null.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserFragmentDirections
import labels.LabelHelper

class BlockedUserReducer(private val labelHelper: LabelHelper) :
    Reducer<BlockedUserState, BlockedUserAction, BlockedUserNews> {
    override suspend fun reduce(
        state: BlockedUserState,
        action: BlockedUserAction
    ): Pair<BlockedUserState?, BlockedUserNews?> {
        return when (action) {
            is BlockedUserAction.OnScreenOpened -> {
                // Every field is overwritten here, so nothing from the earlier state carries over.
                state.copy(
                    title = labelHelper.getLabel("mobile.blocked_user.account_restricted"),
                    description = labelHelper.getLabel("mobile.blocked_user.info_details"),
                    email = "support@broker.example",
                    buttonOkTitle = labelHelper.getLabel("mobile.blocked_user.ok_button"),
                    buttonSupportTitle = labelHelper.getLabel("mobile.blocked_user.contact_us")
                ) to null
            }

            is BlockedUserAction.SendEmail -> {
                // The address comes from the action rather than from state, so the sender must
                // supply it. The chooser title is looked up at reduce time.
                null to BlockedUserNews.SendEmail(
                    action.email,
                    labelHelper.getLabel("mobile.blocked_user.email_chooser_title")
                )
            }

            is BlockedUserAction.OpenWelcomeScreen -> {
                null to BlockedUserNews.OpenScreen(BlockedUserFragmentDirections.blockedUserToWelcomePage())
            }

            is BlockedUserAction.OpenChat -> {
                // The chat parameters are forwarded unchanged from the action.
                null to BlockedUserNews.OpenChatScreen(
                    action.licenceNumber,
                    action.groupId,
                    action.visitorName,
                    action.visitorEmail,
                    action.customParams
                )
            }

            else -> null to null
        }
    }
}

/*
 * Turns clicks on the blocked-user screen into follow-up actions. The email click returns a fixed
 * support address. OK clears stored user data and then returns OpenWelcomeScreen. Support loads
 * the current user and builds an OpenChat request. Every other action, including OnScreenOpened
 * and the outputs themselves, maps to null, so it produces no follow-up.
 */
package com.elredex.presentation.screens.blockeduser.middleware

import app.data.analytics.DefaultPreference
import app.text.AppTextUtils.Companion.joinWithCommas
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase
import chat.ChatSessionHelper
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import labels.LabelHelper

class BlockedUserMiddleware(
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val defaultPreference: DefaultPreference,
    private val labelHelper: LabelHelper,
) : Middleware<BlockedUserAction>() {

    override suspend fun effect(action: BlockedUserAction): BlockedUserAction? {
        return when (action) {
            is BlockedUserAction.OnEmailClicked -> BlockedUserAction.SendEmail("support@broker.example")
            is BlockedUserAction.OnButtonOkClicked -> {
                // Clearing is awaited before OpenWelcomeScreen is returned, so the navigation
                // action is emitted only after this call finishes.
                clearUserDataUseCase()
                BlockedUserAction.OpenWelcomeScreen
            }
            is BlockedUserAction.OnButtonSupportClicked -> {
                getUserDataAndOpenChat()
            }
            else -> null
        }
    }

    /**
     * Both branches use the stored license key and a fresh session id as groupId. A successful
     * lookup also attaches the visitor's name and email, plus the user code and comma-joined
     * labels in customParams.
     */
    private suspend fun getUserDataAndOpenChat(): BlockedUserAction.OpenChat =
        when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val user = result.value
                BlockedUserAction.OpenChat(
                    licenceNumber = defaultPreference.livechatLicenseKey,
                    groupId = ChatSessionHelper.sessionId(),
                    visitorName = user.firstName,
                    visitorEmail = user.email,
                    customParams = hashMapOf(
                        "user_code" to user.code,
                        "chat_instance" to "AndroidApp",
                        "user_labels" to user.userLabels.joinWithCommas(),
                    ),
                )
            }
            is Result.Failure -> {
                // When the user cannot be loaded, visitor name and email fall back to OpenChat's
                // empty-string defaults, and only chat_instance is sent.
                BlockedUserAction.OpenChat(
                    licenceNumber = defaultPreference.livechatLicenseKey,
                    groupId = ChatSessionHelper.sessionId(),
                    customParams = hashMapOf(
                        "chat_instance" to "AndroidApp",
                    ),
                )
            }
        }
}

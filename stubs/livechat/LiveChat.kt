// Stand-in for LiveChat's in-app chat (`com.livechatinc.inappchat`, not served by the registry): the chat
// screen the app opens and the configuration it hands it; the screen shows nothing and chats with no one.
package com.livechatinc.inappchat

import android.app.Activity
import android.os.Bundle

class ChatWindowActivity : Activity()

class ChatWindowConfiguration(
    private val licenceNumber: String,
    private val groupId: String?,
    private val visitorName: String?,
    private val visitorEmail: String?,
    private val customParams: Map<String, String>?,
) {
    fun asBundle(): Bundle = Bundle().apply {
        putString("KEY_LICENCE_NUMBER", licenceNumber)
        putString("KEY_GROUP_ID", groupId)
        putString("KEY_VISITOR_NAME", visitorName)
        putString("KEY_VISITOR_EMAIL", visitorEmail)
        customParams?.forEach { (key, value) -> putString("#LCcustomParam_$key", value) }
    }
}

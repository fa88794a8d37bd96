// Stand-in for LiveChat's chat-window-android (served only from JitPack, not by the registry): the support
// chat screen the app opens, and the configuration it passes to it as the activity's extras.
package com.livechatinc.inappchat

import android.app.Activity
import android.os.Bundle

class ChatWindowActivity : Activity()

class ChatWindowConfiguration(
    private val licenceNumber: String,
    private val groupId: String,
    private val visitorName: String,
    private val visitorEmail: String,
    private val customParams: HashMap<String, String>,
) {
    fun asBundle(): Bundle = Bundle().apply {
        putString("KEY_LICENCE_NUMBER", licenceNumber)
        putString("KEY_GROUP_ID", groupId)
        putString("KEY_VISITOR_NAME", visitorName)
        putString("KEY_VISITOR_EMAIL", visitorEmail)
        customParams.forEach { (key, value) -> putString(key, value) }
    }
}

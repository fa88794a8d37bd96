package chat

import android.os.Bundle
import com.livechatinc.inappchat.ChatWindowConfiguration

// The extras of LiveChat's chat screen: licence, group, visitor and custom parameters.
class ChatParamsBuilder(
    private val licenceNumber: String,
    private val groupId: String,
    private val visitorName: String,
    private val visitorEmail: String,
    private val customParams: Map<String, String>,
) {
    fun build(): Bundle = ChatWindowConfiguration(licenceNumber, groupId, visitorName, visitorEmail, customParams).asBundle()
}

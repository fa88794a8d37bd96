// Stand-in for OneSignal's `OneSignal.setExternalUserId` / `setEmail` (the OneSignal SDK is not served by
// the registry); it keeps the last values it was given and sends nothing.
package com.onesignal

object OneSignal {
    var externalUserId: String? = null
        private set
    var email: String? = null
        private set

    @JvmStatic
    fun setExternalUserId(externalId: String, externalIdAuthHash: String?, completionCallback: Any?) {
        externalUserId = externalId
    }

    @JvmStatic
    fun setEmail(email: String, emailAuthHash: String?, callback: Any?) {
        this.email = email
    }
}

package auth

import app.data.analytics.DefaultPreference

class GetPinStatusUseCase(
    private val defaultPreference: DefaultPreference
) {
    // A PIN was created on this device and the server has not switched it off
    operator fun invoke(): Boolean =
        defaultPreference.offlinePinCodeHash.isNotEmpty() && !defaultPreference.isOfflineHashInactive
}

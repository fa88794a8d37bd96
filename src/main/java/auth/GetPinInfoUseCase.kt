package auth

import app.data.analytics.DefaultPreference

class GetPinInfoUseCase(
    private val defaultPreference: DefaultPreference
) {
    // Whether the server has switched this device's PIN and biometric keys off
    operator fun invoke(): Boolean = defaultPreference.isOfflineHashInactive
}

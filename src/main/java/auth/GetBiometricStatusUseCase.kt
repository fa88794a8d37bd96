package auth

import app.data.analytics.DefaultPreference

class GetBiometricStatusUseCase(
    private val defaultPreference: DefaultPreference
) {
    // Biometric sign-in was set up on this device and the server has not switched it off
    operator fun invoke(): Boolean =
        defaultPreference.offlineBiometricHash.isNotEmpty() && !defaultPreference.isOfflineHashInactive
}

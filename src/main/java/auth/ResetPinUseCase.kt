package auth

import app.authorization.AuthorizationRepository
import app.data.analytics.DefaultPreference
import app.graphql.type.AuthMethod
import com.elredex.domain.model.base.Result

class ResetPinUseCase(
    private val repository: AuthorizationRepository,
    private val defaultPreference: DefaultPreference
) {
    // The server forgets this device's PIN, then the app forgets its key
    suspend operator fun invoke(deviceFingerprint: String): Result<Unit> =
        repository.inactivatePinOrBiometric(AuthMethod.pin, deviceFingerprint).also {
            if (it is Result.Success) defaultPreference.offlinePinCodeHash = ""
        }
}

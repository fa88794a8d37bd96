package authorizationusecase

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.InactivateBiometricModel

class RevokeAuthorizationUseCase(
    private val repository: AuthorizationRepository
) {
    // Switches this device's PIN or biometric key off on the server
    suspend operator fun invoke(model: InactivateBiometricModel): Result<Unit> =
        repository.inactivatePinOrBiometric(model.offlineHashType, model.deviceFingerprint)
}

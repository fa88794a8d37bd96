package account

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.InactivateBiometricModel

class InactivateBiometricUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: InactivateBiometricModel): Result<Unit> =
        repository.inactivatePinOrBiometric(model.offlineHashType, model.deviceFingerprint)
}

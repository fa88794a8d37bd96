package auth

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result

class ChangePinUseCase(
    private val repository: AuthorizationRepository
) {
    // The new PIN replaces the old one only after the current PIN checks out
    suspend operator fun invoke(currentPin: String, newPin: String, deviceFingerprint: String): Result<Unit> =
        when (val checked = repository.checkUserPinCode(currentPin)) {
            is Result.Success -> repository.createUserPinCode(newPin, deviceFingerprint)
            is Result.Failure -> checked
        }
}

package pin

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result

class CreatePinUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(pin: String, deviceFingerprint: String): Result<Unit> = repository.createUserPinCode(pin, deviceFingerprint)
}

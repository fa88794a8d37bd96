package auth

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result

class VerifyPinUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(pin: String): Result<Unit> = repository.checkUserPinCode(pin)
}

package authorizationusecase

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.base.Result

class RefreshAuthorizationUseCase(
    private val repository: AuthorizationRepository
) {
    // A new session from this device's PIN or biometric key
    suspend operator fun invoke(model: LoginModel): Result<Unit> = repository.loginByPinOrBiometric(model)
}

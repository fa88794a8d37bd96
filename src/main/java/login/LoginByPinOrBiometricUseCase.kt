package login

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.base.Result

class LoginByPinOrBiometricUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: LoginModel): Result<Unit> = repository.loginByPinOrBiometric(model)
}

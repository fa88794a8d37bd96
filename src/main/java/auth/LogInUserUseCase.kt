package auth

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result

class LogInUserUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(params: SignInEmailAndPasswordModel): Result<Unit> = repository.signInByEmailAndPassword(params)
}

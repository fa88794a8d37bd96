package authorizationusecase

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result

class LogOutUserUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(): Result<Boolean> = repository.logOutUser()
}

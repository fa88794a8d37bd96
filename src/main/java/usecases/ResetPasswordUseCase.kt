package usecases

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result

class ResetPasswordUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(email: String): Result<Unit> = repository.resetPassword(email)

    suspend fun resetPassword(email: String) = invoke(email)
}

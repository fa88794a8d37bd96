package password

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.password.PasswordRecoveryModel

class ChangeUserPasswordUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: PasswordRecoveryModel): Result<Unit> = repository.changeUserPassword(model)
}

package registration

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.base.Result

class RegistrationUserUseCase(
    val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: RegistrationModel): Result<Unit> = repository.registerUser(model)
}

package biometric

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel

class CreateBiometricUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: CreateBiometricModel): Result<Unit> = repository.createUserBiometric(model)

    suspend fun data(model: CreateBiometricModel) = invoke(model)
}

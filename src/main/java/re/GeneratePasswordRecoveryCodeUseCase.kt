package re

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.password.PasswordRecoveryModel

class GeneratePasswordRecoveryCodeUseCase(
    private val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: PasswordRecoveryModel): Result<GenerateConfirmationCodeAnswerModel> =
        repository.generatePasswordRecoveryCode(model)
}

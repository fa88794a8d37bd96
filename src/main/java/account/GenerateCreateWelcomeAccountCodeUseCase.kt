package account

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import data.repository.account.AccountRepository2

class GenerateCreateWelcomeAccountCodeUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(phoneNumber: String): Result<GenerateConfirmationCodeAnswerModel> = repository.generateCreateWelcomeAccountCode(phoneNumber)

    suspend fun generateCode(phoneNumber: String) = invoke(phoneNumber)
}

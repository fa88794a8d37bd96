package usecases

import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class ChangeLeverageUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(model: ChangeLeverageModel): Result<Unit> = repository.changeLeverageForAccount(model)

    suspend fun execute(model: ChangeLeverageModel) = invoke(model)
}

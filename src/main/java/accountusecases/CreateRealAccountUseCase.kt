package accountusecases

import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel
import data.repository.account.AccountRepository2

class CreateRealAccountUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(model: CreateRealAccountModel): Result<CreateAccountAnswerModel> = repository.createNewRealAccount(model)

    suspend fun createRealAccount(model: CreateRealAccountModel) = invoke(model)
}

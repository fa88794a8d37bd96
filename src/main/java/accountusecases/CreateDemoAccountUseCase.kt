package accountusecases

import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel
import data.repository.account.AccountRepository2

class CreateDemoAccountUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(model: CreateDemoAccountModel): Result<CreateAccountAnswerModel> = repository.createNewDemoAccount(model)

    suspend fun createDemoAccount(model: CreateDemoAccountModel) = invoke(model)
}

package accounts

import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class UpdateAccountDataUseCase(
    private val repository: AccountRepository2
) {
    operator fun invoke(model: UpdateAccountModel): Result<Unit> = repository.updateAccountFromModel(model)

    fun updateAccountData(model: UpdateAccountModel) = invoke(model)
}

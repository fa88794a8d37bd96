package accounts

import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetAllAccountsTypesUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(): Result<AccountsTypesModel> = repository.getAllAccountsTypes()

    suspend fun getAllAccountsTypes() = invoke()
}

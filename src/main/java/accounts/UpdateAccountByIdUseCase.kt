package accounts

import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class UpdateAccountByIdUseCase(
    val repository: AccountRepository2
) {
    suspend operator fun invoke(accountId: String): Result<Unit> = repository.updateAccountById(accountId)
}

package accounts

import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class SetActiveAccountUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(accountId: String): Result<Unit> = repository.setNewActiveAccount(accountId)
}

package usecases

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetAccountByIdUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(accountId: String): Result<Account> = repository.getAccountById(accountId)

    suspend fun execute(accountId: String) = invoke(accountId)
}

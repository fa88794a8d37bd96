package accounts

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetActiveAccountUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(params: Unit = Unit): Result<Account> = repository.getActiveAccount()

    suspend fun refresh(params: Unit = Unit) = invoke(params)
}

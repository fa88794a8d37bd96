package he

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetActiveCachedAccountUseCase(
    private val repository: AccountRepository2
) {
    operator fun invoke(params: Unit = Unit): Result<Account> = repository.getActiveAccountResult()

    fun execute(params: Unit = Unit) = invoke(params)

    fun getActiveCachedAccount() = invoke()
}

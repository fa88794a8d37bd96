package he

import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetCachedAllAccountsUseCase(
    private val repository: AccountRepository2
) {
    operator fun invoke(params: Unit = Unit): Result<AccountModel> = repository.getAccountModel()
}

package accounts

import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetAccountReferencesUseCase(
    private val repository: AccountRepository2
) {
    suspend operator fun invoke(model: AccountReferenceModel): Result<OpenAccountReferencesModel> = repository.getAccountReferences(model)

    suspend fun getAccountReferences(model: AccountReferenceModel) = invoke(model)
}

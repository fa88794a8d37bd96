package instruments

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import data.repository.account.AccountRepository2

class GetInstrumentsForSelectedAccountUseCase(
    private val repository: AccountRepository2
) {
    operator fun invoke(params: Unit = Unit): Result<List<AccountInstrumentsModel>?> = repository.getAccountInstruments()

    fun execute() = invoke()
}

package data.repository.account

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel

/** The accounts as Koin binds them ([AccountRepository]): the active account, its trading token and instruments. */
interface AccountRepository2 {

    fun getCurrentAccount(): Account?

    fun getTradeToken(): TradeTokenModel?

    fun setAccountInstruments(list: List<AccountInstrumentsModel>)

    fun getAccountInstruments(): Result<List<AccountInstrumentsModel>?>

    suspend fun downloadTradeTokenForAccount()
}

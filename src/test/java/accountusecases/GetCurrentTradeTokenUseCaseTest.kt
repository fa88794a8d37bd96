package accountusecases

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import data.repository.account.AccountRepository2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The main page opens the socket only when the trading token could be fetched (or the account needs none). */
class GetCurrentTradeTokenUseCaseTest {

    private class Accounts(private val token: TradeTokenModel?, private val failure: Exception? = null) : AccountRepository2 by unused {
        override fun getCurrentAccount(): Account? = null
        override fun getTradeToken() = token
        override fun setAccountInstruments(list: List<AccountInstrumentsModel>) = Unit
        override fun getAccountInstruments(): Result<List<AccountInstrumentsModel>?> = Result.Success(null)
        override suspend fun downloadTradeTokenForAccount() {
            failure?.let { throw it }
        }
    }

    private companion object {
        // The members this use case never calls.
        val unused = Proxy.newProxyInstance(AccountRepository2::class.java.classLoader, arrayOf(AccountRepository2::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as AccountRepository2
    }

    private val token = TradeTokenModel("token", null, null, "srv", "cfg", "127.0.0.1", "1001", "key", false)

    @Test
    fun fetchedTokenAndAccountWithoutTokenAreSuccesses() = runBlocking {
        assertEquals(Result.Success(token), GetCurrentTradeTokenUseCase(Accounts(token))())
        assertEquals(Result.Success(null), GetCurrentTradeTokenUseCase(Accounts(null))(Unit))
    }

    @Test
    fun failedDownloadIsAFailureNotAThrow() = runBlocking {
        val error = IllegalStateException("no network")

        val result = GetCurrentTradeTokenUseCase(Accounts(token, error))()

        assertTrue(result is Result.Failure && result.exception === error)
    }
}

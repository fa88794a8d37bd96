package accountusecases

import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class GetCurrentTradeTokenUseCase(
    private val repository: AccountRepository2
) {
    // MT5 accounts need a fresh trade token before the socket opens; others have none (null)
    suspend operator fun invoke(params: Unit = Unit): Result<TradeTokenModel?> = try {
        repository.downloadTradeTokenForAccount()
        Result.Success(repository.getTradeToken())
    } catch (e: Exception) {
        Result.Failure(e, emptyMap())
    }
}

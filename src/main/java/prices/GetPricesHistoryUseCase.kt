package prices

import app.melverel.IMelveRelRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.melverel.CandlePriceHistoryModel

class GetPricesHistoryUseCase(
    private val repository: IMelveRelRepository
) {
    suspend operator fun invoke(symbols: Set<String>): Result<List<CandlePriceHistoryModel>> = repository.getPricesHistory(symbols)

    suspend fun execute(symbols: Set<String>) = invoke(symbols)
}

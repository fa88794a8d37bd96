package config

import app.config.repository.ConfigRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.MT5TradeUrlModel

class GetMt5TradeUrlUseCase(
    private val repository: ConfigRepository
) {
    suspend operator fun invoke(params: Unit = Unit): Result<MT5TradeUrlModel> = repository.getMt5TradeUrl()

    suspend fun getTradeUrl(params: Unit = Unit) = invoke(params)

    suspend fun execute() = invoke()
}

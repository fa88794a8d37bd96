package categories

import app.trading.ITradingInstrumentsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel

class GetTradingInstrumentCategoriesUseCase(
    val repository: ITradingInstrumentsRepository
) {
    suspend operator fun invoke(): Result<List<TradingInstrumentCategoriesModel>> = repository.getTradingInstrumentCategories()
}

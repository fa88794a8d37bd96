/*
 * Declares a suspending fetch of trading instrument categories, returned wrapped in a domain
 * Result.
 */
package app.trading

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel

interface ITradingInstrumentsRepository {
    suspend fun getTradingInstrumentCategories(): Result<List<TradingInstrumentCategoriesModel>>
}

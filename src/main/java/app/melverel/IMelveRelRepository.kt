package app.melverel

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.melverel.CandlePriceHistoryModel

/**
 * Supplies historical candlestick data for a set of symbols.
 */
interface IMelveRelRepository {
    /**
     * Symbols arrive as a Set, so each symbol is passed at most once.
     */
    suspend fun getPricesHistory(symbols: Set<String>): Result<List<CandlePriceHistoryModel>>
}

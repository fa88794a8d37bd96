/*
 * Turns the remote's nullable price-history lookup into a Result, passing the symbol set to the
 * remote unchanged.
 */
package app.melverel

import app.remote.MelveRelRemote
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.melverel.CandlePriceHistoryModel

class MelveRelRepository(
    private val melveRelRemote: MelveRelRemote,
) : IMelveRelRepository {

    override suspend fun getPricesHistory(symbols: Set<String>): Result<List<CandlePriceHistoryModel>> {
        val history = melveRelRemote.getPricesHistory(symbols)
        // A missing history from the remote is reported as a failure.
        return if (history != null) {
            // Any non-null list, including an empty one, counts as success.
            Result.Success(history)
        } else {
            Result.Failure(null, emptyMap())
        }
    }
}

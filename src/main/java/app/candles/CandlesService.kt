/*
 * Suspending contract that fetches a candle response for a set of assets; the result may be null.
 */
package app.candles

interface CandlesService {
    suspend fun fetchCandles(asset: Set<Asset>): CandlesResponse?
}

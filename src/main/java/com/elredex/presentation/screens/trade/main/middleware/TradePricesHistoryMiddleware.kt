/*
 * Loads candle price history for the trade screen's symbols and retries failed loads while the
 * screen is visible. An UpdateTradeFlow with no history yet collects all instrument system names
 * and starts a load, while a failure action waits eight seconds and then requests the same symbols
 * again. The flags pricesHistory, isLoading and isRetryDownloadingAvailable gate these paths: no
 * new load starts while isLoading is set, a screen stop blocks retries, and a new account resets
 * everything. Each load ends by clearing isLoading and returning a success or failure action.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.base.Result
import delay.DelayUseCase
import reporting.ErrorReporter
import app.extensions.NetworkUtils
import prices.GetPricesHistoryUseCase
import timber.log.Timber

class TradePricesHistoryMiddleware(
    private val getPricesHistoryUseCase: GetPricesHistoryUseCase,
    private val context: android.content.Context,
    private val delayUseCase: DelayUseCase,
) : com.elredex.presentation.base.mvi.Middleware<com.elredex.presentation.screens.trade.main.mvi.TradeAction>() {

    /**
     * Last successful result; it stays non-null until a new account is selected, which blocks
     * further UpdateTradeFlow loads.
     */
    var pricesHistory: kotlin.collections.List<com.elredex.domain.model.melverel.CandlePriceHistoryModel>? = null

    /**
     * Set before each load, cleared on every exit of getPricesHistory and on screen stop.
     */
    var isLoading: Boolean = false

    /**
     * Failure retries go ahead only while this is true; cleared on stop, set again on resume or
     * account change.
     */
    var isRetryDownloadingAvailable: Boolean = true

    /**
     * Symbols of the latest load request, kept so a retry asks for the same set; insertion-ordered
     * and free of duplicates.
     */
    val lastLoadedSymbols: kotlin.collections.MutableSet<String> = kotlin.collections.linkedSetOf()

    override suspend fun effect(action: com.elredex.presentation.screens.trade.main.mvi.TradeAction): com.elredex.presentation.screens.trade.main.mvi.TradeAction? =
        when (action) {
            is com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnScreenStopped -> {
                // Stopping also clears isLoading, so later actions are not held back by a load
                // that was in flight.
                isRetryDownloadingAvailable = false
                isLoading = false
                null
            }
            is com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnScreenResumed -> {
                isRetryDownloadingAvailable = true
                null
            }
            is com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnNewAccountSelected -> {
                clearPricesHistory()
                null
            }
            is com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnPricesHistoryLoadedFailure -> {
                // A failure while stopped or while another load is pending yields no action, which
                // ends the retry chain.
                if (isRetryDownloadingAvailable && !isLoading) {
                    isLoading = true
                    // Waits 8000 ms; a failure returned by the retry re-enters this branch,
                    // forming a loop until success, stop or a pending load.
                    delayUseCase.execute(java.util.concurrent.TimeUnit.SECONDS.toMillis(8))
                    getPricesHistory(lastLoadedSymbols)
                } else {
                    null
                }
            }
            is com.elredex.presentation.screens.trade.main.mvi.TradeAction.UpdateTradeFlow -> {
                // Loads only when nothing is loaded yet and no load is running; later flow updates
                // are ignored.
                if (pricesHistory == null && !isLoading) {
                    lastLoadedSymbols.clear()
                    // Flattening merges the per-category lists, and the set keeps an instrument
                    // that appears in several categories to a single request.
                    val flat = action.tradeInstruments.flatten()
                    flat.forEach { lastLoadedSymbols.add(it.instrumentSystemName) }
                    isLoading = true
                    getPricesHistory(lastLoadedSymbols)
                } else {
                    null
                }
            }
            else -> null
        }

    private fun clearPricesHistory() {
        pricesHistory = null
        isLoading = false
        isRetryDownloadingAvailable = true
        lastLoadedSymbols.clear()
    }

    private suspend fun getPricesHistory(instrumentSystemNames: kotlin.collections.Set<String>): com.elredex.presentation.screens.trade.main.mvi.TradeAction {
        // When offline, the use case is skipped and the failure action sends control into the
        // delayed retry path.
        if (!NetworkUtils.isConnected(context)) {
            isLoading = false
            return com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnPricesHistoryLoadedFailure
        }

        // Exceptions from execute are logged, reported and turned into a failure action rather
        // than propagating out of effect.
        val result = try {
            getPricesHistoryUseCase.execute(instrumentSystemNames)
        } catch (t: Throwable) {
            Timber.e(t)
            ErrorReporter.report(t)
            isLoading = false
            return com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnPricesHistoryLoadedFailure
        }

        // Both Result branches clear isLoading; on success the stored list makes pricesHistory
        // non-null, which blocks further UpdateTradeFlow loads.
        return try {
            when (result) {
                is Result.Success -> {
                    pricesHistory = result.value
                    isLoading = false
                    com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnPricesHistoryLoadedSuccessful(result.value)
                }
                is Result.Failure -> {
                    isLoading = false
                    com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnPricesHistoryLoadedFailure
                }
            }
        } catch (t: Throwable) {
            Timber.e(t)
            ErrorReporter.report(t)
            isLoading = false
            com.elredex.presentation.screens.trade.main.mvi.TradeAction.OnPricesHistoryLoadedFailure
        }
    }
}

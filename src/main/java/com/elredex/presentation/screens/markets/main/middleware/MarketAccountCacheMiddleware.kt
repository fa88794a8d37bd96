/*
 * Reacts only to MarketsAction.OnScreenOpened by running getActiveCachedAccountUseCase once and
 * mapping its result to an UpdateAccountData action. A Success passes both its value and its
 * errors into an AccountObserverModel. A Failure or any thrown exception yields null, so no
 * follow-up action is emitted.
 */
package com.elredex.presentation.screens.markets.main.middleware

import reporting.ErrorReporter
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import he.GetActiveCachedAccountUseCase
import timber.log.Timber

class MarketAccountCacheMiddleware(
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase
) : Middleware<MarketsAction>() {

    /**
     * Every action other than OnScreenOpened returns null, so this middleware emits nothing for
     * it.
     */
    override suspend fun effect(action: MarketsAction): MarketsAction? {
        return when (action) {
            is MarketsAction.OnScreenOpened -> downloadCachedAccount()
            else -> null
        }
    }

    private suspend fun downloadCachedAccount(): MarketsAction? {
        return try {
            when (val result = getActiveCachedAccountUseCase.execute()) {
                is Result.Success -> {
                    MarketsAction.UpdateAccountData(
                        AccountObserverModel(
                            account = result.value,
                            errors = result.errors
                        )
                    )
                }
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            // The exception is logged and reported, then swallowed, so it never reaches the action
            // stream.
            Timber.e(e)
            ErrorReporter.report(e)
            null
        }
    }
}

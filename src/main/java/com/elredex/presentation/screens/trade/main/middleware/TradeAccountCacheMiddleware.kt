/*
 * Turns a screen-opened action into an account update built from the cached active account, and
 * answers every other action with null. A success result is wrapped as UpdateAccountData with its
 * value and errors. A failure result gives no follow-up action, and so does any thrown error,
 * which is logged and reported first.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import reporting.report
import timber.log.Timber
import he.GetActiveCachedAccountUseCase

class TradeAccountCacheMiddleware(
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase
) : Middleware<TradeAction>() {
    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.OnScreenOpened -> {
                downloadCachedAccount()
            }
            else -> null
        }
    }

    private suspend fun downloadCachedAccount(): TradeAction? {
        // Catching Throwable makes any error from execute end as a null action instead of
        // propagating.
        try {
            return when (val result = getActiveCachedAccountUseCase.execute()) {
                is Result.Failure -> null
                is Result.Success -> {
                    TradeAction.UpdateAccountData(
                        AccountObserverModel(
                            result.value,
                            result.errors
                        )
                    )
                }
            }
        } catch (ex: Throwable) {
            Timber.e(ex)

            ex.report()
            return null
        }
    }
}

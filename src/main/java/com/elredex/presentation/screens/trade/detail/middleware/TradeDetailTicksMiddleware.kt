/*
 * Keeps tick subscriptions in step with the trade detail screen. Opening the screen subscribes for
 * the instrument's symbol, stopping it unsubscribes, and a socket reconnect subscribes again.
 * currentSymbol keeps the symbol from OnScreenOpened, so the stop and reconnect actions, which
 * carry no symbol, reuse it. Other actions are ignored.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import ticks.SubscribeOnTicksUseCase
import ticks.UnsubscribeOnTicksUseCase

class TradeDetailTicksMiddleware(
    private val subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    private val unsubscribeOnTicksUseCase: UnsubscribeOnTicksUseCase
) : Middleware<TradeDetailAction>() {

    var currentSymbol: String = ""

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                currentSymbol = action.instrumentSymbol
                subscribeOnTicksUseCase.execute(currentSymbol)
            }
            is TradeDetailAction.OnScreenStopped -> {
                unsubscribeOnTicksUseCase.execute(currentSymbol)
            }
            is TradeDetailAction.SocketReconnected -> {
                // After a reconnect the subscription is sent again for the last opened symbol.
                subscribeOnTicksUseCase.execute(currentSymbol)
            }
            else -> Unit
        }
        // No branch produces a follow-up action.
        return null
    }
}

/*
 * Reads the tradeTicksUpdateInterval long value from the RemoteConfig singleton on each
 * invocation.
 */
package com.elredex.presentation.screens.trade.main.middleware

import config.RemoteConfig

internal object TradeMiddlewareTicksUpdateIntervalClosure2 : () -> kotlin.Long {
    override fun invoke(): kotlin.Long =
        RemoteConfig.getInstance().getLong("tradeTicksUpdateInterval")
}

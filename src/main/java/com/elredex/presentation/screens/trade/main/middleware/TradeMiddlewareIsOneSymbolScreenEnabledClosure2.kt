/*
 * Reads the isOneSymbolScreenEnabled flag from the RemoteConfig singleton each time it is invoked,
 * with no caching here.
 */
package com.elredex.presentation.screens.trade.main.middleware

import config.RemoteConfig

internal object TradeMiddlewareIsOneSymbolScreenEnabledClosure2 : () -> kotlin.Boolean {
    override fun invoke(): kotlin.Boolean =
        RemoteConfig.getInstance().getBoolean("isOneSymbolScreenEnabled")
}

package com.elredex.presentation.screens.trade.main.middleware

import z6.t_2

internal object TradeMiddlewareTicksUpdateIntervalClosure2 : () -> kotlin.Long {
    override fun invoke(): kotlin.Long =
        t_2.j().d("tradeTicksUpdateInterval")
}

package com.elredex.presentation.screens.trade.main.middleware

import z6.t_2

internal object TradeMiddlewareIsOneSymbolScreenEnabledClosure2 : () -> kotlin.Boolean {
    override fun invoke(): kotlin.Boolean =
        t_2.j().c("isOneSymbolScreenEnabled")
}

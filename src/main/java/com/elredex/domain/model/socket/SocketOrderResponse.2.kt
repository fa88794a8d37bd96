package com.elredex.domain.model.socket

import a6.toNumDouble

val SocketOrderModel.pnL: Double
    get(): Double {
        var result = 0.0
        orders?.forEach {
            result += it.profit.toNumDouble() + it.swap.toNumDouble()
        }
        return result
    }

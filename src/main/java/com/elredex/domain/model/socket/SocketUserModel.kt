package com.elredex.domain.model.socket

import jb.b_2

data class SocketUserModel(
        val currency: String?,
        val leverage: Long?,
        val enabled: Boolean?,
        @b_2("trade_enabled") val tradeEnabled: Boolean?
)

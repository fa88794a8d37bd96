package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName as b_2

data class SocketUserModel(
        val currency: String?,
        val leverage: Long?,
        val enabled: Boolean?,
        @b_2("trade_enabled") val tradeEnabled: Boolean?
)

package com.elredex.domain.model.socket

data class SocketTickModel(
    val symbol: String,
    val time: Long,
    val bid: Double,
    val ask: Double
)

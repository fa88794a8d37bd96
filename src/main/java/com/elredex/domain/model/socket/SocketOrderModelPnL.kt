package com.elredex.domain.model.socket

// The open positions' floating profit and loss: equity less balance and credit.
fun SocketOrderModel.getPnL(): Double? = equity?.let { it - (balance ?: 0.0) - (credit ?: 0.0) }

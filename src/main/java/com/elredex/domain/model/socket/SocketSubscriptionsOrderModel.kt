package com.elredex.domain.model.socket

data class SocketSubscriptionsOrderModel(
    val order: Long?,
    val position: Long?
)

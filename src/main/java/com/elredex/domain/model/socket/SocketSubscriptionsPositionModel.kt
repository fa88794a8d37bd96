package com.elredex.domain.model.socket

data class SocketSubscriptionsPositionModel(
    val position: Long?
)

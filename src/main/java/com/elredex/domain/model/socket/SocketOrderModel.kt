package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName as b_2

data class SocketOrderModel(
    val balance: Double?,
    val account: String?,
    val equity: Double?,
    val credit: Double?,
    val margin: Double?,
    @b_2("margin_level") val marginLevel: Double?,
    @b_2("free_margin") val freeMargin: Double?,
    val currency: String?,
    val orders: List<SocketOrderPosition>?,
    val pendings: List<SocketOrderPosition>?
)

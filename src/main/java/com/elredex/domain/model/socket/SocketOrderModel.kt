/*
 * Holds an account snapshot from the socket: balance and margin figures, plus open orders and
 * pending orders as SocketOrderPosition lists.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON stays null.
 */
data class SocketOrderModel(
    val balance: Double?,
    val account: String?,
    val equity: Double?,
    val credit: Double?,
    val margin: Double?,
    @SerializedName("margin_level") val marginLevel: Double?,
    @SerializedName("free_margin") val freeMargin: Double?,
    val currency: String?,
    val orders: List<SocketOrderPosition>?,
    val pendings: List<SocketOrderPosition>?
)

package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response data model of a market order or pending order from server via socket communication channel.
 */
data class SocketOrderPosition(
    val ticket: Long?,
    @b_2("position_id") val positionId: Long?,
    val price: Double?,
    @b_2("current_price") val currentPriceOfOpenPositions: Double?,
    @b_2("price_current") val currentPriceOfPendingPositions: Double?,
    @b_2("price_trigger") val stopLimitPriceOfPendingPositions: Double?,
    val volume: Double?,
    val type: Int?,
    val symbol: String?,
    val comment: String?,
    val sl: Double?,
    val tp: Double?,
    val commission: Double?,
    val swap: Double?,
    val profit: Double?,
    @b_2("margin_rate") val marginRate: Double?,
    val state: Int?,
    @b_2("time_created") val timeCreated: Long?,
    @b_2("time_updated") val timeUpdated: Long?
)

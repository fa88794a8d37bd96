package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

/**
 * Response data model of a market order or pending order from server via socket communication channel.
 */
data class SocketOrderPosition(
    val ticket: Long?,
    @SerializedName("position_id") val positionId: Long?,
    val price: Double?,
    @SerializedName("current_price") val currentPriceOfOpenPositions: Double?,
    @SerializedName("price_current") val currentPriceOfPendingPositions: Double?,
    @SerializedName("price_trigger") val stopLimitPriceOfPendingPositions: Double?,
    val volume: Double?,
    val type: Int?,
    val symbol: String?,
    val comment: String?,
    val sl: Double?,
    val tp: Double?,
    val commission: Double?,
    val swap: Double?,
    val profit: Double?,
    @SerializedName("margin_rate") val marginRate: Double?,
    val state: Int?,
    @SerializedName("time_created") val timeCreated: Long?,
    @SerializedName("time_updated") val timeUpdated: Long?
)

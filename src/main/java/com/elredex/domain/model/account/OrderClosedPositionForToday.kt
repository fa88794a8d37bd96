package com.elredex.domain.model.account

import com.google.gson.annotations.SerializedName as b_2

data class OrderClosedPositionForToday(
    @b_2("deal_id")
    val dealId: Int?,
    val balance: Double?,
    val equity: Double?,
    val floating: Double?,
    @b_2("free_margin")
    val freeMargin: Double?,
    val margin: Double?,
    @b_2("position_id")
    val positionId: Int?,
    @b_2("order_id")
    val orderId: Long?,
    val login: String?,
    val time: Long?,
    @b_2("is_entry")
    val isEntry: Boolean?,
    val action: String?,
    val type: Int?,
    val symbol: String?,
    val price: Double?,
    val tp: Double?,
    val sl: Double?,
    val volume: Double?,
    val profit: Double?,
    val swap: Double?,
    val commission: Double?,
    val fee: Double?,
    @b_2("profit_raw")
    val profitRaw: Double?,
    @b_2("profit_rate")
    val profitRate: Double?,
    @b_2("margin_rate")
    val marginRate: Double?,
    val comment: String?
)

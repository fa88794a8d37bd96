/*
 * Holds one deal closed today, as parsed by Gson. It carries the account's balance, equity, margin
 * and free margin next to the deal's own price, volume, profit and charges. Every property is
 * nullable, so callers must null-check any field that Gson leaves unset.
 */
package com.elredex.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName match JSON keys of the same name, such as "profit". Annotated
 * ones map snake_case keys, such as "profit_raw", to profitRaw.
 */
data class OrderClosedPositionForToday(
    @SerializedName("deal_id")
    val dealId: Int?,
    val balance: Double?,
    val equity: Double?,
    val floating: Double?,
    @SerializedName("free_margin")
    val freeMargin: Double?,
    val margin: Double?,
    @SerializedName("position_id")
    val positionId: Int?,
    @SerializedName("order_id")
    val orderId: Long?,
    val login: String?,
    val time: Long?,
    @SerializedName("is_entry")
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
    @SerializedName("profit_raw")
    val profitRaw: Double?,
    @SerializedName("profit_rate")
    val profitRate: Double?,
    @SerializedName("margin_rate")
    val marginRate: Double?,
    val comment: String?
)

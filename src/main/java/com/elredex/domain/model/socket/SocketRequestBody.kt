/*
 * Closed set of socket request payloads, one data class per request kind; Gson writes annotated
 * fields under the JSON keys named in their annotations.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

sealed class SocketRequestBody {
    data class AccountRequestBody(val interval: Long) :
        SocketRequestBody()

    data class SubscribeOnTicksBody(val symbol: String) :
        SocketRequestBody()

    data class SubscribeOnFilteredTicksBody(
        val symbol: List<String>,
        @SerializedName("override")
        val override: Boolean
    ) :
        SocketRequestBody()

    data class CloseOrderBody(val ticket: Long, val volume: Double) :
        SocketRequestBody()

    /**
     * Each price field is nullable; orderPrice goes out as price and triggerPrice as
     * price_trigger.
     */
    data class ModifyOrderBody(
        val ticket: Long,
        @SerializedName("price")
        val orderPrice: Double?,
        @SerializedName("price_trigger")
        val triggerPrice: Double?,
        @SerializedName("tp")
        val takeProfit: Double?,
        @SerializedName("sl")
        val stopLoss: Double?
    ) :
        SocketRequestBody()
}

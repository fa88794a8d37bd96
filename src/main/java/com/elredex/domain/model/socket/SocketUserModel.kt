/*
 * User settings received over the socket, all nullable; Gson reads tradeEnabled from the
 * trade_enabled key.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketUserModel(
        val currency: String?,
        val leverage: Long?,
        val enabled: Boolean?,
        @SerializedName("trade_enabled") val tradeEnabled: Boolean?
)

package com.elredex.domain.model.socket

import a6.toNumDouble

/**
 * Response data model from server via socket communication channel.
 *
 * @property type response type
 * @property id response id
 * @property body response body
 */
data class SocketOrderResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketOrderModel?
) : SocketResponseContract<SocketOrderModel>

/**
 * Sums profit plus swap over open orders only, leaving pendings out; a null or empty orders list
 * yields 0.0.
 */
val SocketOrderModel.pnL: Double
    get(): Double {
        var result = 0.0
        orders?.forEach {
            result += it.profit.toNumDouble() + it.swap.toNumDouble()
        }
        return result
    }

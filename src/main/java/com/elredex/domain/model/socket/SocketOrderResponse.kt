package com.elredex.domain.model.socket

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

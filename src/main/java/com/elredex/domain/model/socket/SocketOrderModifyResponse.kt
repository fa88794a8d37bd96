package com.elredex.domain.model.socket

/**
 * Response message from server via socket communication channel.
 *
 * @property type response type
 * @property id response id
 * @property body response body
 */
class SocketOrderModifyResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketOrderModifyModel?
) : SocketResponseContract<SocketOrderModifyModel>

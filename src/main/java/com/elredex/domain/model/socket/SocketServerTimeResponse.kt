/*
 * Server time response that fits SocketResponseContract, with a ServerTimeModel body that may be
 * null.
 */
package com.elredex.domain.model.socket

data class SocketServerTimeResponse(
    override val type: String,
    override val id: Long,
    override val body: ServerTimeModel?
) : SocketResponseContract<ServerTimeModel?>

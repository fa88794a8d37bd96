/*
 * Fills the response contract's type, id and body, with a nullable SocketErrorModel as the body.
 */
package com.elredex.domain.model.socket

data class SocketErrorResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketErrorModel?
) : SocketResponseContract<SocketErrorModel>

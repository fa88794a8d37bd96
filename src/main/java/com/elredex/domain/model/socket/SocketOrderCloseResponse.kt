/*
 * Wraps an optional order-close payload; as a plain class, not a data class, it has no structural
 * equals or copy.
 */
package com.elredex.domain.model.socket

class SocketOrderCloseResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketOrderCloseModel?
): SocketResponseContract<SocketOrderCloseModel>

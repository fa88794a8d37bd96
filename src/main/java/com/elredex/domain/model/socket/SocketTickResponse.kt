/*
 * Typed socket reply with an optional tick body; id defaults to zero when not given.
 */
package com.elredex.domain.model.socket

data class SocketTickResponse(
        override val type: String,
        override val id: Long = 0L,
        override val body: SocketTickModel?
) : SocketResponseContract<SocketTickModel>

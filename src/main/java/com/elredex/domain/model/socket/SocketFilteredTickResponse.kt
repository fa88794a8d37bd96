/*
 * Socket response carrying an optional tick quote; id defaults to zero when not supplied.
 */
package com.elredex.domain.model.socket

data class SocketFilteredTickResponse(
    override val type: String,
    override val id: Long = 0,
    override val body: SocketFilteredTickModel?
): SocketResponseContract<SocketFilteredTickModel>

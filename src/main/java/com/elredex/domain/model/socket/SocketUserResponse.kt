/*
 * Typed socket reply whose optional body is a SocketUserModel.
 */
package com.elredex.domain.model.socket

data class SocketUserResponse(
        override val type: String,
        override val id: Long,
        override val body: SocketUserModel?
) : SocketResponseContract<SocketUserModel>

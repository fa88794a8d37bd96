/*
 * Minimal response view that holds only an id and a type string, with no body.
 */
package com.elredex.domain.model.socket

data class SocketResponseModel(
    val id: Long,
    val type: String
)

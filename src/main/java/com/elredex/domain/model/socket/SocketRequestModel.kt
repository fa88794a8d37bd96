/*
 * Outgoing socket envelope: a type string, a numeric id and an optional body that is null by
 * default.
 */
package com.elredex.domain.model.socket

data class SocketRequestModel(
    val type: String,
    val id: Long,
    val body: SocketRequestBody? = null
)

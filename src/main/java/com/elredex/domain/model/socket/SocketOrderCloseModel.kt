/*
 * Order-close payload in which every field is nullable, so callers must null-check each before
 * use.
 */
package com.elredex.domain.model.socket

data class SocketOrderCloseModel(
    val code: Int?,
    val message: String?,
    val result: Int?,
    val ticket: Long?,
    val price: Double?,
    val time: Long?
)

package com.elredex.domain.model.socket

/**
 * Response data model from server via socket communication channel.
 *
 * @property code order modify status code
 * @property message response message
 * @property result order modify result code
 * @property ticket ticket number
 * @property price price
 * @property time time
 */
data class SocketOrderModifyModel(
    val code: Int?,
    val message: String?,
    val result: Int?,
    val ticket: Long?,
    val price: Double?,
    val time: Long?
)

/*
 * One bid and ask quote for a symbol at a point in time.
 */
package com.elredex.domain.model.socket

data class SocketFilteredTickModel(
    val symbol: String,
    val time: Long,
    val bid: Double,
    val ask: Double
)

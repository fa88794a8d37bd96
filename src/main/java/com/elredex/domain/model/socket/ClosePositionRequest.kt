/*
 * Asks to close the position with the given ticket, for the given volume.
 */
package com.elredex.domain.model.socket

data class ClosePositionRequest(
    val ticket: Long,
    val volume: Double
)

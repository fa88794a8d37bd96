/*
 * Targets a position by its ticket; each of its four prices may be null.
 */
package com.elredex.domain.model.socket

data class ModifyPositionRequest(
    val ticket: Long,
    val orderPrice: Double?,
    val triggerPrice: Double?,
    val takeProfit: Double?,
    val stopLoss: Double?
)

/*
 * Mutable collections default to empty, so callers can append positions and per-date totals in
 * place.
 */
package com.elredex.domain.model.account

data class OrderClosedPositionsResultModel(
    val currentClosedPositions: MutableList<OrderClosedPositionModel> = mutableListOf(),
    val mapOfTotalClosedPnlByDate: MutableMap<String, Double> = mutableMapOf(),
    val isAllClosedPositions: Boolean = false,
)

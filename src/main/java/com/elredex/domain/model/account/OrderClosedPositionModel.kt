/*
 * Describes one closed position, with symbol, comment and isEntry required and time held as
 * strings.
 */
package com.elredex.domain.model.account

/**
 * Only correspondingOpenDealModel is var, so it can be attached after construction; it stays null
 * until then.
 */
data class OrderClosedPositionModel(
    val symbol: String,
    val profit: Double?,
    val priceSL: Double?,
    val priceTP: Double?,
    val positionId: Int?,
    val dealId: Int?,
    val commission: Double?,
    val comment: String,
    val swap: Double?,
    val type: Int?,
    val volume: Double?,
    val price: Double?,
    val isEntry: Boolean,
    val reason: Double?,
    val time: String?,
    val timeWithUtc: String?,
    var correspondingOpenDealModel: CorrespondingOpenDealModel?
)

package com.elredex.domain.model.account

data class CorrespondingOpenDealModel(
    val dealId: Int?,
    val positionId: Int?,
    val time: String?,
    val price: Double?,
    val commission: Double?
)

/*
 * Immutable partner figures with no defaults, so every field must be supplied.
 */
package com.elredex.domain.model.account

data class PartnershipStatisticsModel(
    val isUserIbPartner: Boolean,
    val partnerBalance: Double,
    val partnerOneLinkDomain: String,
    val partnerCode: String,
    val attractedClients: Int,
    val partnerTotal: Double
)

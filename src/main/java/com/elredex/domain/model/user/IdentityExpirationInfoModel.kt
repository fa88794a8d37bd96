package com.elredex.domain.model.user

/**
 * Represents the identity expiration information
 */
data class IdentityExpirationInfoModel(
    /**
     * Days before expiration to show an expiration warning
     */
    val alertDays: Long = 0L,
    /**
     * Expiration date
     */
    val expirationDate: String = "",
    /**
     * Number of preferential days
     */
    val preferentialDays: Long = 0L,
)

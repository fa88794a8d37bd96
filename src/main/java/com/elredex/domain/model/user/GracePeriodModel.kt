package com.elredex.domain.model.user

/**
 * Represents the Grace Period domain entity
 */
data class GracePeriodModel(
    /**
     * Number of days remaining until expiration
     */
    val daysRemainingExpire: Int,
    /**
     * Indicates if Grace Period is enabled for the user
     */
    val enabled: Boolean,
    /**
     * The period in days during which grace period is valid
     */
    val expirePeriodDays: Int,
    /**
     * Maximum amount of grace period that is currently active
     */
    val maxAmountOfGraceActive: Double,
    /**
     * Maximum amount of grace period when it is raised
     */
    val maxAmountOfGraceUp: Double,
    /**
     * The date when grace period was started
     */
    val startedAt: String,
    /**
     * Current status of the Grace Period
     */
    val status: StatusGracePeriod,
    /**
     * Rejection comment if Grace Period was rejected
     */
    val rejectionComment: String,
)

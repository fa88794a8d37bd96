package com.elredex.domain.model.user

/**
 * Status for Grace Period
 */
enum class StatusGracePeriod {
    /**
     * Grace Period request is pending approval
     */
    PENDING,

    /**
     * Grace Period is currently active
     */
    ACTIVE,

    /**
     * Grace Period has been raised
     */
    UP,

    /**
     * Grace Period has expired
     */
    EXPIRED,

    /**
     * Grace Period has been stopped
     */
    STOPPED,

    /**
     * Grace Period is blocked
     */
    BLOCKED,

    /**
     * Grace Period has been closed
     */
    CLOSED,

    /**
     * Unknown status (fallback for unrecognized values)
     */
    UNKNOWN,
}

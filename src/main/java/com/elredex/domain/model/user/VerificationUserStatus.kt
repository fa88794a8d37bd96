package com.elredex.domain.model.user

/**
 * Represents the user verification status
 */
enum class VerificationUserStatus {
    /**
     * Verification is pending review
     */
    PENDING,

    /**
     * Verification is completed
     */
    COMPLETED,

    /**
     * Verification was canceled
     */
    CANCELED,

    /**
     * Verification has expired
     */
    EXPIRED,

    /**
     * User is not verified
     */
    NOT_VERIFIED,

    /**
     * Verification is being processed
     */
    PROCESSING,

    /**
     * Unknown verification status
     */
    UNKNOWN,
}

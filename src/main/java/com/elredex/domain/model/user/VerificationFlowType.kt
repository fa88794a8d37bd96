package com.elredex.domain.model.user

/**
 * Represents the verification flow type.
 */
enum class VerificationFlowType {
    /**
     * Mandatory verification. User must complete identity verification.
     */
    MANDATORY,

    /**
     * Verification is not required.
     */
    NOT_REQUIRED,
}

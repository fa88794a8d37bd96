package com.elredex.domain.model.user

/**
 * User's role types
 */
enum class UserRole {
    /**
     * Trader - regular user role
     */
    TRADER,

    /**
     * Introducing Broker (IB) role
     */
    IB,

    /**
     * CPA role
     */
    CPA,

    /**
     * Unknown role (fallback)
     */
    UNKNOWN,
}

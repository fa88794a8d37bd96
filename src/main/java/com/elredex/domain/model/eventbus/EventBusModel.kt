/*
 * Sealed event types: a session-expiry singleton with no data and a user-blocked event carrying
 * flags.
 */
package com.elredex.domain.model.eventbus

sealed class EventBusModel {
    object SessionExpired : EventBusModel()
    /**
     * Each flag defaults to false when omitted.
     */
    data class UserBlocked(
        val isBlocked: Boolean = false,
        val isBlockedDuplicate: Boolean = false,
        val isFromSpa: Boolean = false
    ) : EventBusModel()
}

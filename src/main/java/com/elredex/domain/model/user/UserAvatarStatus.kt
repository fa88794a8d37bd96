package com.elredex.domain.model.user

/**
 * Represents the user's avatar status
 */
enum class UserAvatarStatus {
    /**
     * Declaration order sets the ordinals, from ACTIVE at 0 to NOT_SET at 3.
     */
    ACTIVE,
    PENDING,
    DECLINED,
    NOT_SET
}

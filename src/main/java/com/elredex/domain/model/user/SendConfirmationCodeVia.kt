package com.elredex.domain.model.user

/**
 * Represents the method by which a confirmation code is sent to the user.
 */
enum class SendConfirmationCodeVia {
    /**
     * Confirmation code is sent via email
     */
    EMAIL,

    /**
     * Confirmation code is sent via SMS
     */
    SMS,
}

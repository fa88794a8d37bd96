/*
 * Pairs a PIN code value with a device fingerprint string.
 */
package com.elredex.domain.model.createpin

data class CreatePinModel(
    val pinCodeValue: String,
    val deviceFingerprint: String
)

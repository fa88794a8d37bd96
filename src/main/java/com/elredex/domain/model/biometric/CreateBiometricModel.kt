/*
 * Carries the inputs for creating a biometric record: secret, encrypted value, initialization
 * vector and device fingerprint.
 */
package com.elredex.domain.model.biometric

data class CreateBiometricModel(
    val biometricSecretValue: String,
    val encryptedBiometricValue: ByteArray,
    val initializationVectorValue: ByteArray,
    val deviceFingerprint: String,
)

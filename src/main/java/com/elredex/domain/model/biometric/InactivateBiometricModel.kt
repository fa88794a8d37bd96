/*
 * Pairs a GraphQL AuthMethod hash type with a device fingerprint for biometric inactivation.
 */
package com.elredex.domain.model.biometric

import app.graphql.type.AuthMethod

data class InactivateBiometricModel(
    val offlineHashType: AuthMethod,
    val deviceFingerprint: String,
)

package com.elredex.domain.model.biometric

import auth.AuthMethod

data class InactivateBiometricModel(
    val offlineHashType: AuthMethod,
    val deviceFingerprint: String,
)

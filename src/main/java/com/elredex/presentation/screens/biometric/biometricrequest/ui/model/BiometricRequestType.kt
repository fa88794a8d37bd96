/*
 * Enumerates where a biometric request comes from, with NOTHING meaning no source.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui.model

enum class BiometricRequestType {
    BIOMETRIC_REQUEST_FROM_AUTHORIZATION,
    BIOMETRIC_REQUEST_FROM_REGISTRATION,
    BIOMETRIC_REQUEST_FROM_PROFILE_SETTINGS,
    BIOMETRIC_REQUEST_FROM_CHECK_PIN,
    NOTHING,
}

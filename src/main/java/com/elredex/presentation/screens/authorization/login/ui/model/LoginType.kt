/*
 * Distinguishes the two ways a user can log in: by PIN code or by biometrics.
 */
package com.elredex.presentation.screens.authorization.login.ui.model

enum class LoginType {
    LOGIN_BY_PIN_CODE,
    LOGIN_BY_BIOMETRIC
}

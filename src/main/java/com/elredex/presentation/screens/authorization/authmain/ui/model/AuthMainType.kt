/*
 * Enumerates two authorization flows: creating an account or signing in.
 */
package com.elredex.presentation.screens.authorization.authmain.ui.model

enum class AuthMainType {
    CREATE_ACCOUNT_FLOW,
    SIGN_IN_FLOW
}

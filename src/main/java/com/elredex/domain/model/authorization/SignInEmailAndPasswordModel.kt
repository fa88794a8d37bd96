/*
 * Holds email and password credentials together with a client identifier.
 */
package com.elredex.domain.model.authorization

data class SignInEmailAndPasswordModel (
    val email: String,
    val password: String,
    val clientIdentifier: String
)

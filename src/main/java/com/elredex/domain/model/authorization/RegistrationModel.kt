/*
 * Collects registration input (email, password, country, agreement flag, partner code, licence
 * key, client identifier) plus a nullable provider and nullable Google or Facebook tokens.
 */
package com.elredex.domain.model.authorization

import app.graphql.type.AuthProvider

data class RegistrationModel(
    val email: String,
    val password: String,
    val country: String,
    val agreement: Boolean,
    val provider: AuthProvider?,
    val googleIdToken: String?,
    val facebookAccessToken: String?,
    val partnerCode: String,
    val licenceKey: String,
    val clientIdentifier: String
)

/*
 * Social sign-in request: email, GraphQL AuthProvider, optional Google or Facebook token, and
 * client identifier.
 */
package com.elredex.domain.model.authorization

import app.graphql.type.AuthProvider

data class SignInSocialNetworkModel(
    val email: String,
    val provider: AuthProvider,
    val googleIdToken: String?,
    val facebookAccessToken: String?,
    val clientIdentifier: String
)

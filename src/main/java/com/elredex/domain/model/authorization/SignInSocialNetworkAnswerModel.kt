/*
 * Social sign-in outcome: account email, whether the user exists and whether the network is
 * linked.
 */
package com.elredex.domain.model.authorization

data class SignInSocialNetworkAnswerModel(
    val socialNetworkEmail: String,
    val isUserExist: Boolean,
    val isSocialNetworkLinked: Boolean
)

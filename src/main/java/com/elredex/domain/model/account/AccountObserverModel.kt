/*
 * Wraps an account with an optional map of error texts keyed by string.
 */
package com.elredex.domain.model.account

data class AccountObserverModel(
    val account: Account,
    val errors: Map<String, String>? = null
)

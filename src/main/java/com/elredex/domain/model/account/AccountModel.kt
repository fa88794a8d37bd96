/*
 * Pairs live and demo account lists; either list may be null.
 */
package com.elredex.domain.model.account

data class AccountModel(
    val liveAccounts: MutableList<Account>?,
    val demoAccounts: MutableList<Account>?,
)

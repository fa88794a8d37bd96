package com.elredex.domain.model.account

data class AccountModel(
    val liveAccounts: List<Account>?,
    val demoAccounts: List<Account>?,
)

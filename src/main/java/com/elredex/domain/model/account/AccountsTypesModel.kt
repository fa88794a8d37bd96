/*
 * Holds the list of offered account types, which may be null.
 */
package com.elredex.domain.model.account

data class AccountsTypesModel(
    val accountsTypes: List<AccountsType>?
)

/*
 * Identifies an account type by group set id, platform and type name.
 */
package com.elredex.domain.model.account

data class AccountReferenceModel(
    val groupSetId: String,
    val platform: String,
    val accountType: String,
)

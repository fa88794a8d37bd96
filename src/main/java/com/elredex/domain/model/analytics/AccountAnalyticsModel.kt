/*
 * Describes an account for analytics: platform is required, other text fields default to empty
 * strings, isWelcome to null.
 */
package com.elredex.domain.model.analytics

data class AccountAnalyticsModel(
    val platform: String ,
    val accountType: String = "",
    val accountName: String = "",
    val accountBalance: String = "",
    val accountId: String = "",
    val serverName: String = "",
    val isWelcome: Boolean? = null,
)

/*
 * Describes one account type on offer: its platform, leverage, deposit and commission texts, flags
 * for demo and live servers, labels and a priority number, with amounts kept as strings.
 */
package com.elredex.domain.model.account

data class AccountsType(
    val commission: String?,
    val commissionDescription: String?,
    val demoServerExist: Boolean,
    val description: String?,
    val hasCommission: Boolean,
    val hasDemo: Boolean,
    val highlightedAccount: Boolean,
    val id: String,
    val labels: List<String>,
    val limited: Boolean,
    val liveServerExist: Boolean,
    val maxLeverage: String,
    val minDeposit: String?,
    val name: String,
    val platform: String,
    val popular: Boolean,
    val priority: Int,
    val terms: String?,
    val welcome: Boolean,
)

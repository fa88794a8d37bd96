/*
 * Holds an account id plus optional balance, equity, margin, leverage and profit figures, each
 * null unless supplied.
 */
package com.elredex.domain.model.account

data class UpdateAccountModel(
    val id: String,
    val balance: Double? = null,
    val equity: Double? = null,
    val freeMargin: Double? = null,
    val marginLevel: Double? = null,
    val leverage: Long? = null,
    val profitAndLoss: Double? = null
)

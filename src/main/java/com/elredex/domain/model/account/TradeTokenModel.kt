/*
 * Holds token and server fields, all nullable; issuedAt and expiredAt are untyped Any? values.
 */
package com.elredex.domain.model.account

data class TradeTokenModel (
    val tradingToken: String?,
    val issuedAt: Any?,
    val expiredAt: Any?,
    val tradingServerCode: String?,
    val tradingConfigName: String?,
    val tradingHost: String?,
    val accountNumber: String?,
    val serverKey: String?,
    val autoDetected: Boolean?,
)

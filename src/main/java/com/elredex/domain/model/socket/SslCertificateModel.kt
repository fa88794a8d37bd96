/*
 * Pairs a certificate expiration date string with its list of public key hashes.
 */
package com.elredex.domain.model.socket

data class SslCertificateModel(
        val expirationDate: String,
        val publicKeyHash: List<String>
)

/*
 * Socket response whose body, when present, is a list of account instruments.
 */
package com.elredex.domain.model.socket

data class SocketInstrumentsResponse(
    override val type: String,
    override val id: Long,
    override val body: List<AccountInstrumentsModel>?
): SocketResponseContract<List<AccountInstrumentsModel>>

/*
 * Bundles one socket event: a type that defaults to OTHER, plus optional text, binary payload,
 * throwable, error or info.
 */
package com.elredex.domain.model.socket

import okio.ByteString

data class SocketUpdateModel(
    val type: SocketResponseType = SocketResponseType.OTHER,
    val text: String? = null,
    val byteString: ByteString? = null,
    val exception: Throwable? = null,
    val error: SocketErrorType? = null,
    val info: SocketInfoType? = null
)

package com.elredex.domain.model.socket

import okio.ByteString as f_2

data class SocketUpdateModel(
    val type: SocketResponseType = SocketResponseType.OTHER,
    val text: String? = null,
    val byteString: f_2? = null,
    val exception: Throwable? = null,
    val error: SocketErrorType? = null,
    val info: SocketInfoType? = null
)

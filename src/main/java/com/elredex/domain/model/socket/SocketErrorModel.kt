package com.elredex.domain.model.socket

import jb.b_2

data class SocketErrorModel(
    val code: Int,
    @b_2("message")
    val errorMessage: String?
)

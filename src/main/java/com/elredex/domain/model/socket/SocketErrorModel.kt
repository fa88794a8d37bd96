package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName as b_2

data class SocketErrorModel(
    val code: Int,
    @b_2("message")
    val errorMessage: String?
)

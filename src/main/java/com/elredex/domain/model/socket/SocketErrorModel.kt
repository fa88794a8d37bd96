/*
 * Gson fills errorMessage from the JSON key "message"; code is a non-null Int.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketErrorModel(
    val code: Int,
    @SerializedName("message")
    val errorMessage: String?
)

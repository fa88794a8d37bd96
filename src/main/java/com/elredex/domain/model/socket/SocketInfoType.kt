/*
 * Sealed pair of socket info variants: a plain message, or a label with a debug parameter.
 */
package com.elredex.domain.model.socket

sealed class SocketInfoType{
    data class InfoWithoutLocalization(val message: String): SocketInfoType()
    data class InfoWithLocalization(val label: String,val debugParam: String): SocketInfoType()
}

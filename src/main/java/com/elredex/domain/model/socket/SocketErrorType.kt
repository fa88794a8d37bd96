/*
 * Models socket errors as a sealed hierarchy of three variants, each carrying a name, numeric code
 * and message.
 */
package com.elredex.domain.model.socket

sealed class SocketErrorType(open val name: String,open val code: Int, open val message: String){
    data class ErrorWithoutLocalization(override val name: String,override val code: Int,override val message: String): SocketErrorType(name,code,message)
    data class ErrorWithLocalization(override val name: String,override val code: Int,override val message: String): SocketErrorType(name,code,message)
    /**
     * Every parameter has a default, so this variant can be built with no arguments.
     */
    data class OtherError(override val name: String = "",override val code: Int = 0,override val message: String = ""): SocketErrorType(name,code,message)
}

/*
 * Shape shared by typed socket responses: a type, an id and a nullable body of T.
 */
package com.elredex.domain.model.socket

interface SocketResponseContract<T> {
    val type: String
    val id: Long
    val body: T?
}

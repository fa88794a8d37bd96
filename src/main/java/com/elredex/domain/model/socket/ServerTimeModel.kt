/*
 * Wraps a single nullable Long server time value.
 */
package com.elredex.domain.model.socket

data class ServerTimeModel(
    val time: Long?
)

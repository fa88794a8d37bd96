/*
 * Request payload that carries only a list of symbol strings.
 */
package com.elredex.domain.model.socket

data class TicksFilteredRequest(
        val symbols: List<String>
)

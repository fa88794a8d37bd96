/*
 * Callbacks for when a network connection becomes available or is lost.
 */
package com.elredex.presentation.base

interface NetworkListener {
    fun onAvailableNetwork()

    fun onLostNetwork()
}

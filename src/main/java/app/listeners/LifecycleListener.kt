/*
 * Callback contract of three no-argument hooks: opened, closed, created.
 */
package app.listeners

interface LifecycleListener {
    fun onOpened()

    fun onClosed()

    fun onCreated()
}

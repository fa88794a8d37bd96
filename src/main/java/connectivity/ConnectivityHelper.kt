package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

// Tells the listener when the default network comes and goes, between start() and stop().
class ConnectivityHelper(
    context: Context,
    private val listener: ConnectivityListener
) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = listener.onAvailableNetwork()

        override fun onLost(network: Network) = listener.onLostNetwork()
    }

    fun start() {
        if (registered) return
        connectivityManager.registerDefaultNetworkCallback(callback)
        registered = true
    }

    fun stop() {
        if (!registered) return
        connectivityManager.unregisterNetworkCallback(callback)
        registered = false
    }
}

package connectivity

interface ConnectivityListener {
    fun onAvailableNetwork()

    fun onLostNetwork()
}

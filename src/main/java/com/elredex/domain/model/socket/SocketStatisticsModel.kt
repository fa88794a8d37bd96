package com.elredex.domain.model.socket

class SocketStatisticsModel {
    var socketConnectDuration: Long = 0
    var socketConnectionDuration: Long = 0
    var downloadingInstrumentsDuration: Long = 0
    var instrumentsSize: Int = 0
    var ordersSize: Int = 0
    var accountUpdateInterval: Long = 0
    var unplannedDisconnections: Int = 0

    fun clearData() {
        socketConnectDuration = 0
        socketConnectionDuration = 0
        downloadingInstrumentsDuration = 0
        instrumentsSize = 0
        ordersSize = 0
        accountUpdateInterval = 0
        unplannedDisconnections = 0
    }
}

/*
 * Groups the timing, speed and network details recorded for one payload download.
 */
package com.elredex.domain.model.socket

data class ArmenotechPayloadStatisticsModel(
    val startTimestamp: Long,
    val downloadingDuration: Long,
    val loadingSpeed: Long,
    val headerResponseTime: String,
    val ipAddress: String,
    val networkQuality: String
)

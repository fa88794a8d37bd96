/*
 * Groups trade and quote windows, each a nullable list of open/close pairs.
 */
package com.elredex.domain.model.socket

data class SessionScheduleModel(
    val trade: List<ScheduleDailyModel>?,
    val quote: List<ScheduleDailyModel>?,
)

/*
 * Holds one nullable session schedule per weekday, Sunday through Saturday, each grouping trade
 * and quote windows.
 */
package com.elredex.domain.model.socket

data class InstrumentSessionModel(
    val sunday: SessionScheduleModel?,
    val monday: SessionScheduleModel?,
    val tuesday: SessionScheduleModel?,
    val wednesday: SessionScheduleModel?,
    val thursday: SessionScheduleModel?,
    val friday: SessionScheduleModel?,
    val saturday: SessionScheduleModel?
)

/*
 * Holds instrument data mapped by Gson, with volumeStep read from the volume_step key and every
 * field nullable.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class AccountInstrumentsModel(
    val symbol: String?,
    val digits: Int?,
    @field:SerializedName("volume_step")
    val volumeStep: Double?,
    val sessions: InstrumentSessionModel?
)

package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName as b_2

data class AccountInstrumentsModel(
    val symbol: String?,
    val digits: Int?,
    @field:b_2("volume_step")
    val volumeStep: Double?,
    val sessions: InstrumentSessionModel?
)

/*
 * Instrument record holding separate display name, system name and description strings.
 */
package com.elredex.domain.model.instruments

data class TradingInstrumentModel(
    val instrumentDisplayName: String,
    val instrumentSystemName: String,
    val instrumentDescription: String
)

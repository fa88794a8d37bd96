/*
 * Holds one open/close pair as raw nullable strings, which are not parsed here.
 */
package com.elredex.domain.model.socket

data class ScheduleDailyModel(
    val open: String?,
    val close: String?,
)

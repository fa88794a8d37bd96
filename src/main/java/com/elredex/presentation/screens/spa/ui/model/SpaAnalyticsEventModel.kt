/*
 * One analytics event as a name plus arbitrary key-value parameters.
 */
package com.elredex.presentation.screens.spa.ui.model

data class SpaAnalyticsEventModel(
    val eventName: String,
    val eventParams: Map<String, Any>
)

/*
 * Device traits for the web screen; every field defaults to empty or false.
 */
package com.elredex.presentation.screens.spa.ui.model

data class SpaDeviceModel(
    val userAgent: String = "",
    val isWiFiConnected: Boolean = false,
    val isLightTheme: Boolean = false,
    val isTablet: Boolean = false
)

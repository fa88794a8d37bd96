/*
 * Holds a base URL together with its list of cookie strings.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeCookieModel(
    val baseUrl: String,
    val cookiesList: List<String>
)

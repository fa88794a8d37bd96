/*
 * Holds display-ready text for an account card, each string defaulting to empty, plus two
 * visibility flags and color resource ids for the server-type label.
 */
package com.elredex.presentation.screens.markets.main.ui.model

import com.justmarkets.R

data class MarketsAccountCardUiModel constructor(
    val accountNumber: String = "",
    val accountServerType: String = "",
    val accountPlatform: String = "",
    val accountBalance: String = "",
    val accountType: String = "",
    val needShowPlatform: Boolean = false,
    val needShowInfo: Boolean = false,
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100
)

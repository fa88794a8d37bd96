/*
 * Groups label texts for the flag badges and for the leverage, commission and minimum-deposit
 * rows; every field defaults to an empty string.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model

data class ChooseAccountTypeUiModel(
    val flagPopularLabel: String = "",
    val flagSpatialTradingLabel: String = "",
    val flagLimitedOfferLabel: String = "",

    val leverageLabel: String = "",
    val commissionsLabel: String = "",
    val minDepositLabel: String = ""
)

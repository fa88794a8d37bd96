/*
 * Holds a date's name and total profit text, with a color resource id defaulting to grey_300.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import com.justmarkets.R

data class AccountPositionsDateItemUiModel(
    val dateName: String,
    val dateTotalProfit: String,
    val dateTotalProfitColorId: Int = R.color.grey_300
) : DisplayableAccountPositions

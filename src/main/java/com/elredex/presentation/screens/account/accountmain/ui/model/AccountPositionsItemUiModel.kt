/*
 * Holds the display-ready values for one account position row: identifiers, icon URLs, name and
 * open time, take-profit and stop-loss labels with their visibility and colour resources, a
 * closing-now state, profit and price text and a close-button label. It is one of the
 * DisplayableAccountPositions types.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import com.justmarkets.R

/**
 * Every field has a default (empty text, zero, false or a grey colour), so a row can be built from
 * only the fields it needs. isPositionClosingNow is the one var, so it can be changed after the
 * row is built.
 */
data class AccountPositionsItemUiModel(
    val positionId: Long = 0L,
    val dealId: Int? = null,
    val positionIconUrl: String = "",
    val positionIconDefaultUrl: String = "",
    val positionName: String = "",
    val positionOpenTime: Long = 0L,

    val isTakeProfitVisible : Boolean = false,
    val takeProfitLabel: String = "",
    @ColorRes val takeProfitLabelColorId: Int = R.color.grey_500,
    @ColorRes val takeProfitBackgroundColorId: Int = R.color.grey_300,
    val isStopLossVisible: Boolean = false,
    val stopLossLabel: String = "",
    @ColorRes val stopLossLabelColorId: Int = R.color.grey_500,
    @ColorRes val stopLossBackgroundColorId: Int = R.color.grey_300,

    val positionClosingNowLabel: String = "",
    var isPositionClosingNow: Boolean = false,

    val positionVectorOfPositionLabel:  SpannableStringBuilder = SpannableStringBuilder(),
    val positionProfitValue: String = "",
    @ColorRes val positionProfitColorId: Int = R.color.grey_300,
    val positionPriceValue: String = "",
    val positionCloseButtonLabel: String = "",
    val isSwipeToActionEnabled: Boolean = false,
) : DisplayableAccountPositions

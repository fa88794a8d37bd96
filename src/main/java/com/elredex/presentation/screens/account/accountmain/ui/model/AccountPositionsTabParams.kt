/*
 * Describes how one positions tab is drawn: its label, the label and background colors, and an
 * optional counter with its own text and colors.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import com.justmarkets.R

/**
 * Color fields hold resource ids from R.color, and the counter stays hidden until
 * isTabCounterVisible is true.
 */
data class AccountPositionsTabParams(
    val tabLabel: String = "",
    val tabLabelColorId: Int = R.color.grey_900,
    val tabBackgroundColorId: Int = R.color.grey_200,
    val isTabCounterVisible: Boolean = false,
    val tabCounterValue: String = "",
    val tabCounterValueColorId: Int = R.color.grey_900,
    val tabCounterColorId: Int = R.color.grey_400
)

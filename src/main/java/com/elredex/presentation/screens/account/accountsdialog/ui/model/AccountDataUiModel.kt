/*
 * Immutable display data for one account: identifiers, balance, labels, flags and color resource
 * ids rather than color values.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.model

import com.justmarkets.R

/**
 * Only needShowPlatform has no default and must always be passed; every other field defaults to
 * empty, zero, false or fixed colors.
 */
data class AccountDataUiModel(
    val id: String = "",
    val accountNumber: String = "",
    val accountType: String = "",
    val balance: Double = 0.0,
    val currency: String = "",
    val platform: String = "",
    val serverType: String = "",
    val isLiveAccount: Boolean = false,
    val isSelectedAccount : Boolean = false,
    val serverTypeBackgroundColor: Int = R.color.green_400,
    val serverTypeTextColor: Int = R.color.grey_100,
    val needShowPlatform: Boolean,
)

/*
 * Holds one account type's display data; the adapter keeps two lists of these, for MT5 and MT4,
 * and hands each to its slide fragment.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model

/**
 * Only accountTypeId and platform must be given; all other fields default to empty strings, false
 * or null.
 */
data class ChooseAccountTypeDataUiModel(
    val accountTypeId: String,
    val platform: String,
    val accountTypeName: String = "",
    val isRealAccount: Boolean = false,
    val isWelcomeAccount: Boolean = false,
    val isAccountPopular: Boolean = false,
    val isAccountSocialTrading: Boolean = false,
    val isAccountLimitedOffer: Boolean = false,
    val accountDescription: String = "",
    val needShowAccountDescription: Boolean = false,
    val leverageValue: String = "",
    val commissionValue: String = "",
    val minDepositValue: String? = null,
    val labelsModel: ChooseAccountTypeUiModel? = null,
)

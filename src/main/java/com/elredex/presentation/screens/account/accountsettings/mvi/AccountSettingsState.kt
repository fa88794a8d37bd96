/*
 * Holds the state for the account settings screen: a loading flag, title and value strings for the
 * account details, titles for the two password-change entries, and flags that show or hide the
 * leverage and password-change rows. Every field has a default, so an instance built with no
 * arguments has empty text and every flag false.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Being a data class, two states with the same field values are equal, and a changed state comes
 * from copy or a new instance because every field is val.
 */
data class AccountSettingsState(
    val isLoading: Boolean = false,

    val toolbarTitle: String = "",
    val detailsTitle: String = "",
    val accountNumberTitle: String = "",
    val accountNumberValue: String = "",
    val accountServerNameTitle: String = "",
    val accountServerNameValue: String = "",
    val accountTypeTitle: String = "",
    val accountTypeValue: String = "",
    val accountCurrencyTitle: String = "",
    val accountCurrencyValue: String = "",
    val accountLeverageTitle: String = "",
    val accountLeverageValue: String = "",

    val changeTradePasswordTitle: String = "",
    val changeInvestorPasswordTitle: String = "",

    // variables for visibility/invisibility presentation components
    val needShowLeverage: Boolean = false,

    val needShowChangeTradePassword: Boolean = false,
    val needShowChangeInvestorPassword: Boolean = false
) : State

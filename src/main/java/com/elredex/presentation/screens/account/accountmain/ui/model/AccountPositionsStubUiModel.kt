/*
 * Holds the title, description and button setup of a stub shown in the positions area, hidden
 * while needShow is false.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Defaults give blank texts and the NOTHING button type.
 */
data class AccountPositionsStubUiModel(
    val stubTitle: String = "",
    val stubDescription: String = "",
    val stubButton: String = "",
    val stubButtonType: AccountDealsStubButtonType = AccountDealsStubButtonType.NOTHING,
    val needShow: Boolean = false
)

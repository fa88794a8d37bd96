/*
 * Carries the partnership block's labels and figures as ready-formatted strings, each empty by
 * default.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

/**
 * Balance, clients and total arrive already formatted as text, and userIsIbPartner defaults to
 * false.
 */
data class ProfilePartnershipBlockUiModel(
    val userIsIbPartner: Boolean = false,
    val title: String = "",
    val partnerNotRefDescription: String = "",
    val partnershipBalanceLabel: String = "",
    val partnershipBalance: String = "",
    val partnershipClientsLabel: String = "",
    val partnershipClients: String = "",
    val partnershipTotalLabel: String = "",
    val partnershipTotal: String = ""
)
